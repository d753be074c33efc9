/*
 * For each emitted list of featured ETF summaries, builds an asset map from their instrument ids
 * and the view model's account id, then posts it.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class StocksJarCollector(private val upstream: Flow<List<FeaturedEtfSummary>>, private val viewModel: StocksJarOverviewViewModel) {
    suspend fun collect() {
        upstream.collect { etfSummaries ->
            val model = viewModel
            val instrumentIds = etfSummaries.map {
                it.instrumentId
            }
            model.assets.post(InstrumentRepository.Companion.toAssetMap(model.accountId, instrumentIds))
        }
    }
}
