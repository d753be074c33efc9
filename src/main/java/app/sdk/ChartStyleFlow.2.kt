package app.sdk

/**
 * Builds chart data per history from the source; null when absent.
 */
internal class ChartStyleFlow(
    private val source: EtfHistoryStateFlow,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow2<FeaturedEtfSelectionState?> {
    override suspend fun collect(collector: FlowCollector3<FeaturedEtfSelectionState?>) {
        source.collect(ChartStyleMapper(collector, viewModel))
    }
}
