package app.sdk

// Loads all of the user's institutions in one request, without a page limit.
class UserInstitutionsCoroutine(private val spendingAccountRepository: SpendingAccountRepository) {
    /**
     * Errors from the service reach the caller unchanged.
     */
    suspend fun invoke(): BankPlaidAccountsResponse =
        spendingAccountRepository.userInstitutionsApiService.getUserInstitutions(limit = Int.MAX_VALUE)
}
