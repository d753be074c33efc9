package app.sdk

class TradeMatchCollector<T>(
    private val collector: FlowCollector3<EtfPosition?>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector3<T> {
    override suspend fun emit(value: T) {
        val jar = value as TradingJar

        // Emits null when no holding matches instrumentId; the first match wins.
        collector.emit(jar.assetHoldings.firstOrNull { it.instrument.id == viewModel.instrumentId })
    }
}
