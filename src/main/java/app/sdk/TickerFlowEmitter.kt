/*
 * Emits Unit after each wait for as long as isActive returns true. The check happens before every
 * wait, so a zero or negative duration emits without pausing.
 */
package app.sdk

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TickerFlowEmitter(
    private val isActive: () -> Boolean,
    private val delayDuration: Duration,
) {
    suspend fun emitTicks(collector: FlowCollector<Unit>) {
        while (isActive()) {
            // Positive durations wait at least one millisecond
            val delayMillis = if (delayDuration.isPositive()) {
                // For example, 500 microseconds has 0 whole milliseconds, so it becomes 1.
                delayDuration.inWholeMilliseconds.coerceAtLeast(1L)
            } else 0L
            delay(delayMillis)
            collector.emit(Unit)
        }
    }
}
