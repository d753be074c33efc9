/*
 * Forwards only source values that are Resource.Success and silently drops all others, while the
 * element type stays T.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow4<out T : Any>(
    private val source: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilterIsInstanceCollector(collector))
    }

    private class FilterIsInstanceCollector<T : Any>(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is Resource.Success<*>) {
                collector.emit(value)
            }
        }
    }
}
