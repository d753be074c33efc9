package app.sdk

/**
 * Maps each upstream TradingJar to the holding for this instrument.
 */
class TradeMatchFlow(
    private val upstream: StateFlowSource,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow2<EtfPosition?> {
    override suspend fun collect(collector: FlowCollector3<EtfPosition?>) {
        upstream.collect(TradeMatchCollector(collector, viewModel))
    }
}
