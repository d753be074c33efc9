package app.sdk

class RecommendationTextFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow2<String> {
    /**
     * Each collect subscribes to the summary flow again and emits one label per value.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RecommendationTextCollector(collector, viewModel))
    }
}
