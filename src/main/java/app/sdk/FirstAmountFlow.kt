/*
 * Emits the buying power of each cash assets value, formatted through formatSignedPrefix(true),
 * once per upstream emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstAmountFlow(
    private val balanceFlow: BalanceFlow
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        // Every upstream emission yields one string, even if the amount is unchanged.
        balanceFlow.collect { cashAssets ->
            collector.emit(cashAssets.buyingPower.formatSignedPrefix(true))
        }
    }
}
