/*
 * Emits the band of each SymbolRef from the StateItemFlow, falling back to "-" whenever that
 * lookup yields null, such as for a null SymbolRef.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameOrDashFlow(private val source: StateItemFlow) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<SymbolRef?> {
            override suspend fun emit(value: SymbolRef?) {
                collector.emit(value?.band ?: "-")
            }
        })
    }
}
