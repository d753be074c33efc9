/*
 * Forwards values to downstream only after dropCount values have arrived, tallying the skipped
 * ones in the supplied Counter; with dropCount 2, the third value is the first one forwarded.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

public class DropCollector<in T>(
    private val counter: Counter,
    private val dropCount: Int,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    // Skips the first dropCount values, then forwards everything
    override suspend fun emit(value: T) {
        if (counter.count >= dropCount) {
            downstream.emit(value)
        } else {
            counter.count++
        }
    }
}
