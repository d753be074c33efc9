package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Body of the flatMapLatest step: streams market data for the latest symbol into the collector.
private suspend fun InstrumentDetailsViewModel.emitMarketData(
    collector: FlowCollector<Any?>,
    symbol: String,
) = collector.emitAll(
    MarketDataLoader
        .loadMarketData(instrumentRepository, listOf(symbol))
        .mapMarketData(MarketDataMapper(symbol)),
)
