/*
 * Each collect subscribes to the details state source and emits one secondaryInfo-present flag per
 * state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondaryFlagFlow(private val uiState: StateFlowSource<InstrumentDetailsState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        uiState.collect(SecondaryFlagCollector(collector))
    }
}
