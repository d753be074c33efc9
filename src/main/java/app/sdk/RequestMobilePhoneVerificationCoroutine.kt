package app.sdk

class RequestMobilePhoneVerificationCoroutine(
    private val repository: UserRepositoryImpl
) {
    /**
     * Returns the raw response without checking its status.
     */
    suspend operator fun invoke(): ApiResponse<Unit> {
        return repository.userApiService.requestMobileVerification()
    }
}
