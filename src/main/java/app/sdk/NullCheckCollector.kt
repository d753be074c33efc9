/*
 * Forwards true to the wrapped Boolean collector for each non-null value, false for null.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class NullCheckCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value != null)
    }
}
