package app.sdk

/**
 * Emits a price range per history; histories without entries emit nothing.
 */
internal class RangeFlow(
    private val source: AccountDetailsFlow,
) : Flow2<Range<Float>> {
    override suspend fun collect(collector: FlowCollector3<Range<Float>>) {
        source.collect(RangeMapper(collector))
    }
}
