package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedErrorsFlow(private val flows: Array<Flow<Exception?>>) : Flow<Exception?> {
    // Emits the first non-null error among the latest values of all flows.
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        // Nothing is emitted until every flow has produced at least one value.
        combine(*flows) { values: Array<Exception?> ->
            values.filterNotNull().firstOrNull()
        }.collect(collector)
    }
}
