package app.sdk

class ActiveAccountsFetcher(
    private val repository: SpendingAccountRepository
) {
    /**
     * Requests every account in one call; statuses are sent as "active,suspended".
     */
    suspend operator fun invoke() = repository.accountsApiService.getAccountsByProvider(
        limit = Int.MAX_VALUE,
        providerType = "pfm",
        status = arrayOf("active", "suspended").joinToString(",")
    )
}
