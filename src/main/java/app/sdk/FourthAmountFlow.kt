package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fourth Amount (Locked Balance) - formatted amount blocked by orders
 */
class FourthAmountFlow(
    private val balanceFlow: BalanceFlow
) : Flow<CharSequence> {
    /**
     * Emits the amount blocked by orders formatted with formatSignedPrefix(true) for every cash
     * assets value.
     */
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        balanceFlow.collect { cashAssets ->
            collector.emit(cashAssets.blockedByOrdersAmount.formatSignedPrefix(true))
        }
    }
}
