package app.sdk

class RecommendationColorFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow2<Int> {
    /**
     * Re-collects the summary flow on every collect, emitting resolved colour ints.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RecommendationColorCollector(collector, viewModel))
    }
}
