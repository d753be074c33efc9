/*
 * A flow that, on each collection, collects the upstream flow through a
 * ConnectPlaidAccountCollector, so every collector receives the rewritten resources for the given
 * account and cache state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectPlaidAccountFlow(
    private val upstream: Flow<Resource<AccountsPayload>>,
    private val account: AccountsPayload,
    private val state: AccountsRepository2,
) : Flow<Resource<AccountsPayload>> {
    override suspend fun collect(collector: FlowCollector<Resource<AccountsPayload>>) {
        upstream.collect(
            ConnectPlaidAccountCollector(
                collector,
                account,
                state,
            ),
        )
    }
}
