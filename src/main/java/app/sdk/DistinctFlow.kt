/*
 * Wraps an upstream flow and passes a value on only when its selected key is not equivalent to the
 * key of the last value passed on. The first value always passes, and previousKey changes only on
 * emit, so keys 1, 1, 2, 1 pass the first, third and fourth values.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sdk.qde

class DistinctFlow<T>(
    val upstream: Flow<T>,
    val keySelector: (T) -> Any?,
    val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // qde.a_4 marks that no key has been seen yet
        var previousKey: Any? = qde.a_4
        upstream.collect { value ->
            val currentKey = keySelector(value)
            if (previousKey === qde.a_4 || !areEquivalent(previousKey, currentKey)) {
                previousKey = currentKey
                collector.emit(value)
            }
        }
    }
}
