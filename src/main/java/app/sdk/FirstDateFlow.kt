/*
 * Exposes a HistoryStateFlow as a flow of first-entry date text, wrapping each collect's collector
 * in a FirstDateCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class FirstDateFlow(
    private val upstream: HistoryStateFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(FirstDateCollector(collector, viewModel))
    }
}
