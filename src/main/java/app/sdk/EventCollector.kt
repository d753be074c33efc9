/*
 * collectEvents forwards every value from source, in order, to receiver.emit. It suspends until
 * source completes or the calling coroutine is cancelled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class EventCollector(
    private val source: Flow<Any?>,
    private val receiver: EventReceiver,
) {
    public suspend fun collectEvents() {
        source.collect(EventEmitter(receiver))
    }

    private class EventEmitter(private val receiver: EventReceiver) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            receiver.emit(value)
        }
    }
}
