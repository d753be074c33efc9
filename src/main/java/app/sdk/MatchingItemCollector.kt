/*
 * From each trading jar, picks the first holding whose instrument id equals the view model's
 * instrumentId, or null when none match or the holdings are empty.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class MatchingItemCollector<T>(private val collector: FlowCollector<EtfPosition?>, private val viewModel: InstrumentDetailsViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Jar.TradingJar).assetHoldings.firstOrNull { it.instrument.id == viewModel.instrumentId })
    }
}
