/*
 * Turns each instrument details state into a list of detail items by collecting the state source
 * through StatsRowsCollector with the view model.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class DetailsListFlow(private val uiState: StateFlowSource<InstrumentDetailsState>, private val viewModel: InstrumentDetailsViewModel) : Flow<List<InstrumentDetailItem>> {
    override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem>>) {
        uiState.collect(StatsRowsCollector(collector, viewModel))
    }
}
