package app.sdk

class AcceptTermsAndConditionsContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(): Any? {
        // Suspends until the user request returns; the result is untyped.
        return repository.userApiService.getCurrentUser()
    }
}
