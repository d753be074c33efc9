package app.sdk

internal class RemoveConnectedAccountAction(
    private val accountsStore: AccountsStoreImpl,
    val account: ConnectedAccount,
) {
    /**
     * Removes by the account's id alone and returns the API call's result unchanged.
     */
    suspend operator fun invoke() =
        accountsStore.api.removeConnectedAccount(account.id)
}
