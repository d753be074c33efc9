package app.sdk

import app.sdk.Jar.TradingJar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Turns a StateFlowSource of TradingJar into a flow of the matching EtfPosition, and the match is
 * checked again for every jar the source emits.
 */
class TradeMatchFlow(
    private val upstream: StateFlowSource<TradingJar>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<EtfPosition?> {
    override suspend fun collect(collector: FlowCollector<EtfPosition?>) {
        upstream.collect(TradeMatchCollector(collector, viewModel))
    }
}
