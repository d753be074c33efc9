/*
 * Builds detail items from the symbol reference of each instrument details state and forwards them
 * downstream. Each collector starts one upstream collection. Building the items is delegated to
 * InstrumentDetailUtils, with the view model passed through.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class SectorTagsFlow(
    private val upstream: StateFlowSource<InstrumentDetailsState>,
    private val viewModel: InstrumentDetailsViewModel
) : Flow<List<InstrumentDetailItem?>> {
    override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem?>>) {
        upstream.collect(SectorTagsCollector(collector, viewModel))
    }

    class SectorTagsCollector(
        private val downstream: FlowCollector<List<InstrumentDetailItem?>>,
        private val viewModel: InstrumentDetailsViewModel
    ) : FlowCollector<InstrumentDetailsState> {
        override suspend fun emit(value: InstrumentDetailsState) {
            // A null symbol reference skips the build and leaves items null.
            val items = value.symbolRef?.let { symbolRef ->
                InstrumentDetailUtils.buildDetailItems(viewModel, symbolRef)
            }
            // Nothing is emitted when no items could be built
            if (items != null) {
                downstream.emit(items)
            }
        }
    }
}
