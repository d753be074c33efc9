package app.sdk

/**
 * Turns each upstream EtfProviderEntry into its formatted selection label.
 */
class ProviderNameFlow(
    private val upstream: AccountDetailsFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(ProviderNameCollector(collector, viewModel))
    }
}
