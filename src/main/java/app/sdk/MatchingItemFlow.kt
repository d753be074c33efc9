package app.sdk

class MatchingItemFlow(private val state: StateFlowSource, private val viewModel: InstrumentDetailsViewModel) : Flow2<EtfPosition?> {
    override suspend fun collect(collector: FlowCollector<EtfPosition?>) {
        // Each collect re-collects state; its values must be Jar.TradingJar.
        state.collect(MatchingItemCollector(collector, viewModel))
    }
}
