/*
 * Each collect subscribes to the holder and emits one Boolean per value the holder emits. Null
 * becomes false, and every other value becomes true.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether each upstream value is non-null. */
class MappedBooleanFlow(private val upstream: MutableValueHolder<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A fresh wrapper is built for every collection, so concurrent collectors share no state.
        upstream.collect(BooleanFlowCollector(collector))
    }

    private class BooleanFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) = collector.emit(value != null)
    }
}
