package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectPlaidAccountFlow(
    private val upstream: Flow<FlowValue<AccountsPayload>>,
    private val account: AccountsPayload,
    private val state: AccountsRepository2,
) : Flow<FlowValue<AccountsPayload>> {
    /**
     * Each collection wraps the downstream collector, so every upstream value is rewritten to
     * refer to the fixed account.
     */
    override suspend fun collect(collector: FlowCollector<FlowValue<AccountsPayload>>) {
        upstream.collect(
            ConnectPlaidAccountCollector(
                collector,
                account,
                state,
            ),
        )
    }
}
