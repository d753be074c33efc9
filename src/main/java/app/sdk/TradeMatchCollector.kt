/*
 * From each emitted TradingJar, picks the first asset holding whose summary id equals the view
 * model's instrumentId, and emits null when no holding matches.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import kotlinx.coroutines.flow.FlowCollector


class TradeMatchCollector<T>(
    private val collector: FlowCollector<EtfPosition?>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jar = value as TradingJar

        collector.emit(jar.assetHoldings.firstOrNull { it.summary.id == viewModel.instrumentId })
    }
}
