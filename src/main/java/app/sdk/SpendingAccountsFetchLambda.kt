package app.sdk

/**
 * Only the first page of active banking accounts is requested; there must be exactly one.
 */
class SpendingAccountsFetchLambda(private val accountsStore: SpendingAccountRepository) : suspend () -> AccountItem {
    override suspend fun invoke(): AccountItem {
        val results = resourceFromResponse { accountsStore.accountsApiService.getAccounts(
            1,
            "banking",
            "active"
        ) }.results
        if (results == null || results.size != 1) {
            throw IllegalStateException("No account found for specified parameters: ".plus("Spending Account"))
        }
        return results.single().toAccountItem()
    }
}
