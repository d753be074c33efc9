/*
 * Asks the user API service for a mobile phone verification and returns the raw response.
 */
package app.sdk

class RequestMobilePhoneVerificationCoroutine(
    private val repository: UserRepositoryImpl
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> {
        return repository.userApiService.requestMobileVerification()
    }
}
