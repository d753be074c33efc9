/*
 * Wraps a flow so that a suspending action runs on each value before it is passed downstream, the
 * same behaviour as onEach.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(private val transform: suspend (T) -> Unit, private val upstream: Flow<T>): Flow<T> {

    private class OnEachCollector<T>(private val collector: FlowCollector<T>, private val transform: suspend (T) -> Unit):
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Downstream receives a value only after transform returns; if transform throws, that
            // value is never emitted.
            transform(value)
            collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the new collector and collects upstream again.
        upstream.collect(OnEachCollector(collector, transform))
    }
}
