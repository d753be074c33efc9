/*
 * Exposes a HistoryStateFlow as a flow of last-entry date text, wrapping each collect's collector
 * in a LastDateCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class LastDateFlow(
    private val upstream: HistoryStateFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(LastDateCollector(collector, viewModel))
    }
}
