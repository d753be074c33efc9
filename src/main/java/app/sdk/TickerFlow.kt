/*
 * Maps each InstrumentDetails from the source to its ticker string, one emission per upstream
 * value, in order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TickerFlow(private val source: Flow<app.sdk.InstrumentDetails>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TickerFlowCollector(collector))
    }

    private class TickerFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<app.sdk.InstrumentDetails> {
        override suspend fun emit(value: app.sdk.InstrumentDetails) {
            // The ticker is passed through unchanged, with no empty-string fallback like the one
            // DescriptionFlow uses.
            val ticker = value.ticker
            collector.emit(ticker)
        }
    }
}
