package app.sdk

/**
 * Exposes the selected entry's start date as nullable display text.
 */
class StartDateFlow(
    private val upstream: MutableStateFlow2,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<CharSequence?> {
    override suspend fun collect(collector: FlowCollector3<CharSequence?>) {
        upstream.collect(StartDateCollector(collector, viewModel))
    }
}
