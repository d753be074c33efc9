/*
 * Wraps a flow of EtfHistory as a flow of FeaturedEtfSelectionState, routing each collect call
 * through a new ChartStyleCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class ChartStyleFlow(
    private val upstream: Flow<EtfHistory>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<FeaturedEtfSelectionState> {
    override suspend fun collect(collector: FlowCollector<FeaturedEtfSelectionState>) {
        upstream.collect(ChartStyleCollector(collector, viewModel))
    }
}
