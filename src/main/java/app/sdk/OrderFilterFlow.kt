package app.sdk

import app.sdk.Jar.TradingJar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits, for each update, the holding that belongs to the order pad's account; updates without one are skipped.
class OrderFilterFlow(
    private val sourceFlow: StateFlowSource<TradingJar>,
    private val accountFilter: InstrumentOrderPadViewModel
) : Flow<EtfPosition> {
    override suspend fun collect(collector: FlowCollector<EtfPosition>) =
        sourceFlow.collect(object : FlowCollector<TradingJar> {
            // If several holdings share the account id, only the first is emitted. The account id
            // is read on every update, so a change affects later emissions only.
            override suspend fun emit(value: TradingJar) =
                value.assetHoldings.firstOrNull { it.info.accountId == accountFilter.accountId }?.let { response ->
                    collector.emit(response)
                } ?: Unit
        })
}
