package app.sdk

/**
 * Maps each settings resource from the source to a fee, possibly null.
 */
internal class PriceFlow(
    private val source: ResultSource,
) : Flow2<CurrencyAmount?> {
    override suspend fun collect(collector: FlowCollector3<CurrencyAmount?>) {
        source.collect(PriceMapper(collector))
    }
}
