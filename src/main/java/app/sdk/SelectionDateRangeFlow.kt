package app.sdk

/**
 * Each collect call wraps the downstream collector afresh; nothing is cached between collections.
 */
class SelectionDateRangeFlow(
    private val upstream: StateFlowSource,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(SelectionDateRangeCollector(collector, viewModel))
    }
}
