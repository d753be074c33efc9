/*
 * Merges several boolean flows into one that emits whether any latest value is true, using
 * FlowCombiner with a null-filled buffer.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnyTrueFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        FlowCombiner.combineInto(
            BooleanArrayFactory(flows),
            { target, values -> target.emit(values.any { it!! }) },
            collector,
            flows
        )
    }
}
