package app.sdk

import app.sdk.mu3
import app.sdk.nu3
import app.sdk.qde

class DistinctFlow<T>(
    val upstream: mu3<T>,
    val keySelector: (T) -> Any?,
    val areEquivalent: (Any?, Any?) -> Boolean
) : mu3<T> {

    override suspend fun collect(collector: nu3<T>) {
        // qde.a_4 marks that no key has been seen yet
        var previousKey: Any? = qde.a_4
        upstream.collect { value ->
            val currentKey = keySelector(value)
            // The sentinel test comes first, so the first value is always emitted and
            // areEquivalent is never called with the sentinel.
            if (previousKey === qde.a_4 || !areEquivalent(previousKey, currentKey)) {
                previousKey = currentKey
                collector.emit(value)
            }
        }
    }
}
