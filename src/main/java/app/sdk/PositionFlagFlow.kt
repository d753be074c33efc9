/*
 * Each collect subscribes to the details state source and emits one position-present flag per
 * state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionFlagFlow(private val uiState: StateFlowSource<InstrumentDetailsState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        uiState.collect(PositionFlagCollector(collector))
    }
}
