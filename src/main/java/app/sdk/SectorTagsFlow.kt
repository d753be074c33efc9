package app.sdk

class SectorTagsFlow(
    private val upstream: StateFlowSource<InstrumentDetailsState>,
    private val viewModel: InstrumentDetailsViewModel
) : Flow2<List<InstrumentDetailItem?>> {
    override suspend fun collect(collector: FlowCollector3<List<InstrumentDetailItem?>>) {
        upstream.collect(SectorTagsCollector(collector, viewModel))
    }

    class SectorTagsCollector(
        private val downstream: FlowCollector3<List<InstrumentDetailItem?>>,
        private val viewModel: InstrumentDetailsViewModel
    ) : FlowCollector3<InstrumentDetailsState> {
        override suspend fun emit(value: InstrumentDetailsState) {
            // Items are built only when the state has a symbolRef.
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
