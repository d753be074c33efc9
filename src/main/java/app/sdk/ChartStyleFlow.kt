package app.sdk

/**
 * Turns each upstream EtfHistory into styled chart state for rendering.
 */
class ChartStyleFlow(
    private val upstream: AccountDetailsFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<FeaturedEtfSelectionState> {
    override suspend fun collect(collector: FlowCollector3<FeaturedEtfSelectionState>) {
        upstream.collect(ChartStyleCollector(collector, viewModel))
    }
}
