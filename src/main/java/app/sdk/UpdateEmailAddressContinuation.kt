/*
 * A suspend function object; each invoke sends one update-email request carrying the stored
 * address through the repository's user API service.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateEmailRequestBody

class UpdateEmailAddressContinuation(private val repository: UserRepositoryImpl, private val email: String) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateEmail(UpdateEmailRequestBody(email))
}
