package app.sdk

internal class RemoveConnectedAccountAction(
    private val accountsStore: SpendingAccountRepository,
    val accountId: AccountId,
) : suspend () -> Unit {
    /**
     * Removes by the account's id alone; a failed call throws.
     */
    override suspend operator fun invoke() =
        resourceFromResponse { accountsStore.accountsApiService.closeAccount(accountId.value) }
}
