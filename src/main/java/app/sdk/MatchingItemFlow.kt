/*
 * Collecting this flow subscribes to the trading jar state and yields, for each jar, the holding
 * for the view model's instrument, or null.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class MatchingItemFlow(private val state: StateFlowSource<Jar.TradingJar>, private val viewModel: InstrumentDetailsViewModel) : Flow<EtfPosition?> {
    override suspend fun collect(collector: FlowCollector<EtfPosition?>) {
        state.collect(MatchingItemCollector(collector, viewModel))
    }
}
