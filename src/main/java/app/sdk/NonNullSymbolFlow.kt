package app.sdk

/**
 * Passes on only the ticker symbol of each state, dropping states that lack one.
 */
class NonNullSymbolFlow(
    private val upstream: StateFlowSource<InstrumentDetailsState>
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(NonNullSymbolCollector(collector))
    }

    class NonNullSymbolCollector(
        private val downstream: FlowCollector3<String>
    ) : FlowCollector3<InstrumentDetailsState> {
        override suspend fun emit(value: InstrumentDetailsState) {
            // A state with no symbolRef or no symbol emits nothing, so downstream only ever
            // receives non-null strings.
            value.symbolRef?.symbol?.let { downstream.emit(it) }
        }
    }
}
