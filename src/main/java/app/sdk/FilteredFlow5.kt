/*
 * Filtering happens on each collect call: the downstream collector is wrapped in a
 * FilteredCollector, and the source is collected through that wrapper.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [Resource.Success] values of [source].
 */
class FilteredFlow5(private val source: Flow<*>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) = source.collect(FilteredCollector(collector))

    class FilteredCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value, null included, is dropped without an emit.
            if (value is Resource.Success<*>) collector.emit(value)
        }
    }

}
