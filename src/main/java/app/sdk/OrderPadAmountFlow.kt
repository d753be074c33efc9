/*
 * Maps each trading jar emitted by the source to the cash it has available, giving the order pad a
 * stream of spendable amounts.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderPadAmountFlow(
    private val source: StateFlowSource<Jar.TradingJar>
) : Flow<CurrencyAmount> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
        source.collect(OrderPadAmountCollector(collector))
    }

    private class OrderPadAmountCollector(
        private val downstream: FlowCollector<CurrencyAmount>
    ) : FlowCollector<Jar.TradingJar> {
        override suspend fun emit(value: Jar.TradingJar) {
            // One amount per jar, recomputed through getAvailableCash on every emission.
            downstream.emit(value.getAvailableCash())
        }
    }
}
