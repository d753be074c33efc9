/*
 * Joins the summary's symbol and name into one display string for each emitted summary: symbol
 * "ABC" and name "Fund" give "ABC | Fund".
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Fund summary: symbol and name separated by " | "
class SummaryFlow(private val source: StateFlowSource<FeaturedEtfSummary>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<FeaturedEtfSummary> {
            override suspend fun emit(value: FeaturedEtfSummary) = collector.emit("${value.symbol} | ${value.name}")
        })
    }
}
