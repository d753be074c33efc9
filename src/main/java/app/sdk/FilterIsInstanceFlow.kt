/*
 * Passes through only UserSession values from any upstream flow and drops every other item, null
 * included. Each collection wraps the downstream collector, so each upstream emission is tested
 * once and forwarded unchanged when it matches.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(upstream: Flow<*>) : Flow<Any> {
    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<Any?> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any?) {
            if (value is UserSession) {
                downstream.emit(value as T)
            }
        }
    }
}
