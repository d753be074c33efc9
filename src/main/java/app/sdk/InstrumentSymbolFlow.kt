/*
 * Maps each FeaturedEtfSummary from the source to its symbol; collect wraps the downstream
 * collector in an adapter, so each upstream emit becomes one downstream emit of the symbol string.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstrumentSymbolFlow(
    private val source: StateFlowSource<FeaturedEtfSummary>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InstrumentSymbolCollector(collector))
    }

    private class InstrumentSymbolCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<FeaturedEtfSummary> {

        override suspend fun emit(value: FeaturedEtfSummary) {
            collector.emit(value.symbol)
        }
    }
}
