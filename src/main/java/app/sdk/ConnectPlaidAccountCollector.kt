package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectPlaidAccountCollector(
    private val downstream: FlowCollector<FlowValue<AccountsPayload>>,
    private val account: AccountsPayload,
    private val state: AccountsRepository2,
) : FlowCollector<FlowValue<AccountsPayload>> {
    /**
     * Downstream never receives a Failure. Every upstream value becomes either Loading or Success
     * carrying the given account.
     */
    override suspend fun emit(value: FlowValue<AccountsPayload>) {
        downstream.emit(
            when (value) {
                is FlowValue.Loading -> {
                    // The loading state drops any upstream payload and carries null.
                    FlowValue.Loading(null)
                }
                is FlowValue.Success -> {
                    FlowValue.Success(account)
                }
                is FlowValue.Failure -> {
                    // A failure clears both caches and still reports the account
                    state.userInstitutionsCache.clear()
                    state.connectedAccountsCache.clear()
                    FlowValue.Success(account)
                }
            },
        )
    }
}
