package app.sdk

class SecondaryFlagFlow(private val uiState: StateFlowSource) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Subscribes to uiState afresh for every collector, emitting one flag per state.
        uiState.collect(SecondaryFlagCollector(collector))
    }
}
