/*
 * Converts each date from the exchange source into a LocalDateTime range through
 * DateUtils2.getMonthRange. It emits one range for each incoming date, in the same order the dates
 * arrive.
 */
package app.sdk

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateFlow(
    private val source: ExchangeFlow<LocalDate>
) : Flow<ClosedRange<LocalDateTime>> {
    override suspend fun collect(collector: FlowCollector<ClosedRange<LocalDateTime>>) {
        source.collect(DateCollector(collector))
    }

    class DateCollector(
        private val collector: FlowCollector<ClosedRange<LocalDateTime>>
    ) : FlowCollector<LocalDate> {
        override suspend fun emit(value: LocalDate) {
            return collector.emit(DateUtils2.getMonthRange(value))
        }
    }
}
