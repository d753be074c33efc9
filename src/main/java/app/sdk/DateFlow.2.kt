/*
 * Collects the resource source through a DateFlowCollector, so only resources carrying a date
 * reach the collector.
 */
package app.sdk

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DateFlow(private val source: Flow<Resource<LocalDate>>) : Flow<LocalDate> {
    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        source.collect(DateFlowCollector(collector))
    }
}
