/*
 * Emits the unsettled sale proceeds of each cash assets value, formatted through
 * formatSignedPrefix(true).
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Third Amount (Pending Balance) - formatted unsettled sale proceeds
 */
class ThirdAmountFlow(
    private val balanceFlow: BalanceFlow
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        // Each collector runs its own BalanceFlow collection over the shared jar state.
        balanceFlow.collect { cashAssets ->
            collector.emit(cashAssets.unsettledSaleProceedsAmount.formatSignedPrefix(true))
        }
    }
}
