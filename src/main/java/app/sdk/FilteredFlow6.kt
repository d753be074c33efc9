/*
 * Narrows an upstream flow to UserSession values. Collection is handed upstream through a wrapping
 * collector that drops every other value, null included.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow6(
    private val upstream: OnEachFlow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        this.upstream.collect(FilteredCollector(collector))
    }

    class FilteredCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is UserSession) {
                this.collector.emit(value)
            }
        }
    }
}
