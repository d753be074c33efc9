package app.sdk

/**
 * Subscribes to uiState afresh for every collector; no value is shared between collectors.
 */
class PositionFlagFlow(private val uiState: StateFlowSource) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        uiState.collect(PositionFlagCollector(collector))
    }
}
