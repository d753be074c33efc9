/*
 * Unwraps each emitted resource and forwards its date; resources whose data is null are dropped.
 */
package app.sdk

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

internal class DateFlowCollector<T>(private val collector: FlowCollector<LocalDate>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Resource<LocalDate>).data?.let { collector.emit(it) }
    }
}
