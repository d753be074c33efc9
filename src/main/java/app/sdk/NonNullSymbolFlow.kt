/*
 * Extracts the ticker symbol from each instrument details state. It passes on only the states
 * whose symbol reference and symbol are both present.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class NonNullSymbolFlow(
    private val upstream: StateFlowSource<InstrumentDetailsState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonNullSymbolCollector(collector))
    }

    class NonNullSymbolCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<InstrumentDetailsState> {
        override suspend fun emit(value: InstrumentDetailsState) {
            // States without a symbol emit nothing, so downstream never receives null.
            value.symbolRef?.symbol?.let { downstream.emit(it) }
        }
    }
}
