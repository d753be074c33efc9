package app.sdk

import com.minolia.api.user.json.SignUpNewUserRequestBody
import com.minolia.api.user.json.UserInfoResponse

/** Creates the user with their email address and password (UserRepositoryImpl.verifyEmail). */
class VerifyEmailCoroutine(private val repository: UserRepositoryImpl, private val email: String, private val password: Password) :
    suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.signUpNewUser(SignUpNewUserRequestBody(email, password.value))
}
