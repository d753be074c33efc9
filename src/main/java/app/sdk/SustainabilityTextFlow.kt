package app.sdk

class SustainabilityTextFlow(
    private val upstream: CarouselFlowBuilder
) : Flow2<CharSequence> {
    override suspend fun collect(collector: FlowCollector3<CharSequence>) {
        // Each upstream amount becomes one formatted string, emitted in order.
        upstream.collect { amount: CurrencyAmount ->
            collector.emit(MoneyFormatAndFieldMath.formatSignedPrefix(amount, false))
        }
    }
}
