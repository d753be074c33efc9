/*
 * A suspend function object that, on each invoke, calls the user API to request email verification
 * for the stored address.
 */
package app.sdk

import com.minolia.api.user.json.RequestEmailVerificationRequestBody

class RequestEmailVerificationCoroutine(private val repository: UserRepositoryImpl, private val email: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.userApiService.requestEmailVerification(RequestEmailVerificationRequestBody(email))
}
