package app.sdk

class OrderSummaryFlow(private val source: ValueSource<PriceChange?>) : Flow2<String?> {
    override suspend fun collect(collector: FlowCollector3<String?>) {
        // A null change emits null; otherwise symbol ABC, price 12.5 gives "ABC 12.5".
        source.collect { collector.emit(it?.let { "${it.symbol} ${it.quote.price}" }) }
    }
}
