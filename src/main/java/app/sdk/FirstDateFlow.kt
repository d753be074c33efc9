package app.sdk

/**
 * Exposes the first history entry's date as nullable display text.
 */
class FirstDateFlow(
    private val upstream: HistoryStateFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<CharSequence?> {
    override suspend fun collect(collector: FlowCollector3<CharSequence?>) {
        upstream.collect(FirstDateCollector(collector, viewModel))
    }
}
