/*
 * Turns a StateFlow into a flow of booleans that is true when the current value is non-null, so
 * null gives false and any object gives true.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NotNullFlow(
    private val upstream: StateFlow<Any?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotNullCollector(collector))
    }

    class NotNullCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            collector.emit(value != null)
        }
    }
}
