package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Util class that returns a boolean source, true if loading or without data, false otherwise
 */
internal class BooleanFlowMapper(
    private val source: ResultSource
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream value is mapped as it arrives, in the collector's coroutine, with nothing
        // buffered.
        source.collect(BooleanFlowCollector(collector))
    }
}
