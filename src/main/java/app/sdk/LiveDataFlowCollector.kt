/*
 * Bridges a Flow into a LiveData builder: collectInto suspends while collecting, re-emitting each
 * value through the given scope until the flow completes or collection is cancelled.
 */
package app.sdk

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value of the flow into the LiveData scope.
class LiveDataFlowCollector(private val flow: Flow<Any?>) {
    suspend fun collectInto(scope: LiveDataScope<Any?>) {
        flow.collect(LiveDataEmitter(scope))
    }

    class LiveDataEmitter(private val scope: LiveDataScope<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            scope.emit(value)
        }
    }
}
