/*
 * Reduces a stream of accumulator results to just their amounts, emitting one value per result in
 * upstream order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstrumentOrderFlow(
    private val upstream: Flow<CurrencyAmountAccumulator.Result>
) : Flow<CurrencyAmount?> {

    override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
        upstream.collect(InnerFlowCollector(
            downstream = collector
        ))
    }

    private class InnerFlowCollector(
        private val downstream: FlowCollector<CurrencyAmount?>
    ) : FlowCollector<CurrencyAmountAccumulator.Result> {

        override suspend fun emit(value: CurrencyAmountAccumulator.Result) {
            val amount = value.amount

            // Null amounts pass straight through, and repeated amounts are not filtered out.
            downstream.emit(amount)
        }
    }
}
