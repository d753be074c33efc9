package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Exposes a StateFlowSource of EtfProvider as a flow of date-range labels, and each collect call
 * goes through a SelectionDateRangeCollector.
 */
class SelectionDateRangeFlow(
    private val upstream: StateFlowSource<EtfProvider>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SelectionDateRangeCollector(collector, viewModel))
    }
}
