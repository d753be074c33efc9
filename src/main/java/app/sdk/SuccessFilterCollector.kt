/*
 * Forwards only Success resources to the wrapped collector and silently drops every other resource
 * value.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector(private val collector: FlowCollector<Resource.Success<*>>) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        if (value is Resource.Success<*>) collector.emit(value)
    }
}
