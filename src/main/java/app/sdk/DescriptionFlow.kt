/*
 * Maps each InstrumentDetails from the source flow to its description, emitting in the same order
 * as the source.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlow(private val source: Flow<app.sdk.InstrumentDetails>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DescriptionFlowCollector(collector))
    }

    private class DescriptionFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<app.sdk.InstrumentDetails> {
        override suspend fun emit(value: app.sdk.InstrumentDetails) {
            // A missing description becomes an empty string, so collectors never receive null.
            val description = value.description ?: ""
            collector.emit(description)
        }
    }
}
