/*
 * Emits the sustainabilityInfo of each TradingJar from the source, possibly null.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateItemFlow(private val source: StateFlowSource<TradingJar>) : Flow<SymbolRef?> {

    override suspend fun collect(collector: FlowCollector<SymbolRef?>) {
        // Every upstream jar yields an emission, even when the extracted value repeats.
        source.collect(object : FlowCollector<TradingJar> {
            override suspend fun emit(value: TradingJar) {
                val sustainability = value.sustainabilityInfo
                collector.emit(sustainability)
            }
        })
    }
}
