/*
 * Maps each currency from the source into a failure that carries a dash placeholder, using a new
 * collector for every collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrencyFlow(
    private val source: Flow<Currency>,
    private val resource: Resource<CurrencyAmount>
) : Flow<Resource.Failure<CurrencyAmount>> {

    override suspend fun collect(collector: FlowCollector<Resource.Failure<CurrencyAmount>>) {
        val flowCollector = CurrencyFlowCollector(
            collector = collector,
            resource = resource
        )
        // Suspends until the source completes, emitting one failure per currency.
        source.collect(flowCollector)
    }
}
