/*
 * Maps each Resource to true only when it is Loading with a null value, and to false otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFlagCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Resource<*>).let {
            it is Resource.Loading && it.value == null
        })
    }
}
