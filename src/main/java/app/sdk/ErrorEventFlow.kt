/*
 * Collecting this flow collects the upstream through a wrapping collector, which passes each
 * event's error event on to the downstream collector in the same order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the error event carried by each upstream event.
internal class ErrorEventFlow(private val upstream: Flow<Event>) : Flow<ErrorEvent> {
    override suspend fun collect(collector: FlowCollector<ErrorEvent>) {
        upstream.collect(ErrorEventCollector(collector))
    }

    private class ErrorEventCollector(
        private val collector: FlowCollector<ErrorEvent>,
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // The upstream's emit waits while this call suspends, so the upstream cannot get ahead
            // of the downstream collector.
            collector.emit(value.errorEvent)
        }
    }
}
