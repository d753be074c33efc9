/*
 * Emits whether each upstream value, cast to a List, has any elements.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyCollector<in T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as List<Any>).isNotEmpty())
    }
}
