/*
 * Rewrites each upstream resource for a downstream collector: loading passes on without its data,
 * and success or failure both become a success carrying the given account.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectPlaidAccountCollector(
    private val downstream: FlowCollector<Resource<AccountsPayload>>,
    private val account: AccountsPayload,
    private val state: AccountsRepository2,
) : FlowCollector<Resource<AccountsPayload>> {
    override suspend fun emit(value: Resource<AccountsPayload>) {
        downstream.emit(
            when (value) {
                is Resource.Loading -> {
                    Resource.Loading(null)
                }
                is Resource.Success -> {
                    // The upstream success data is ignored in favour of the fixed account.
                    Resource.Success(account)
                }
                is Resource.Failure -> {
                    // A failure clears both caches and still reports the account
                    state.userInstitutionsCache.clear()
                    state.connectedAccountsCache.clear()
                    Resource.Success(account)
                }
            },
        )
    }
}
