package app.sdk

/**
 * Turns each fee from the source into the selection fee label.
 */
internal class FeeLabelFlow(
    private val source: AccountDetailsFlow,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        source.collect(FeeLabelMapper(collector, viewModel))
    }
}
