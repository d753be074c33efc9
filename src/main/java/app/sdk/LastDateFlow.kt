package app.sdk

/**
 * Exposes the last history entry's date as nullable display text.
 */
class LastDateFlow(
    private val upstream: HistoryStateFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<CharSequence?> {
    override suspend fun collect(collector: FlowCollector3<CharSequence?>) {
        upstream.collect(LastDateCollector(collector, viewModel))
    }
}
