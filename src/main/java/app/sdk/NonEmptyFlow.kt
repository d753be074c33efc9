/*
 * Maps each row list from BreakdownItemFlow to whether it has any rows, one Boolean per list, so
 * an empty breakdown yields false.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// True when the breakdown list is not empty
class NonEmptyFlow(private val source: BreakdownItemFlow) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<List<InstrumentDetailItem>> {
            override suspend fun emit(value: List<InstrumentDetailItem>) = collector.emit(value.isNotEmpty())
        })
    }
}
