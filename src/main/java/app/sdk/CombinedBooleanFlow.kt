package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Creates a [Flow] that waits for every source [Flow] to emit at least once, and then emits whether
 * any of their latest values is `true`.
 */
class CombinedBooleanFlow(
    private vararg val flows: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is emitted until every source has emitted. After that, any source emission
        // re-evaluates the OR of the latest values.
        combine(*flows) { values ->
            values.any { it }
        }.collect(collector)
    }
}
