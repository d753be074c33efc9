/*
 * Turns each SymbolRef from the StateItemFlow into a detail item list built with the vm, emitting
 * one list per upstream value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HoldingItemsFlow(
    private val source: StateItemFlow,
    private val vm: StocksJarOverviewViewModel
) : Flow<List<InstrumentDetailItem>> {

    override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem>>) {
        source.collect(object : FlowCollector<SymbolRef?> {
            override suspend fun emit(value: SymbolRef?) {
                // A null value is passed to buildDetailItems as is.
                val items = InstrumentDetailUtils.buildDetailItems(vm, value)
                collector.emit(items)
            }
        })
    }
}
