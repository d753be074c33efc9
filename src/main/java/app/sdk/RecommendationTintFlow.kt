package app.sdk

class RecommendationTintFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow2<Int> {
    /**
     * Re-collects the summary flow on every collect, emitting resolved tint ints.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RecommendationTintCollector(collector, viewModel))
    }
}
