/*
 * Turns a MutableFlow2 of nullable StatusType.Value into a Flow<Boolean>. Each collection emits
 * true for every non-null upstream value and false for every null, in the same order and count.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlow(
    private val sourceFlow: MutableFlow2<StatusType.Value?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(MappedBooleanCollector(collector))
    }

    private class MappedBooleanCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<StatusType.Value?> {

        override suspend fun emit(value: StatusType.Value?) {
            collector.emit(value != null)
        }
    }
}
