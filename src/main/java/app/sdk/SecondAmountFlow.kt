/*
 * Emits the cash available for withdrawal from each cash assets value, formatted through
 * formatSignedPrefix(true).
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondAmountFlow(
    private val balanceFlow: BalanceFlow
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        // A jar without cash assets still emits here, because BalanceFlow substitutes zeros.
        balanceFlow.collect { cashAssets ->
            collector.emit(cashAssets.cashAvailableForWithdrawal.formatSignedPrefix(true))
        }
    }
}
