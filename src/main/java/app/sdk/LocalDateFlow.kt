/*
 * Converts each date held in the state flow into that month's date-time range.
 */
package app.sdk

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class LocalDateFlow(private val source: MutableStateFlow<LocalDate>) :
    Flow<ClosedRange<LocalDateTime>> {
    override suspend fun collect(collector: FlowCollector<ClosedRange<LocalDateTime>>) {
        source.collect {
            // The cast is unchecked, so the element type of getMonthRange's result is not verified
            // here.
            @Suppress("UNCHECKED_CAST")
            collector.emit(DateFormatter.getMonthRange(it) as ClosedRange<LocalDateTime>)
        }
    }
}
