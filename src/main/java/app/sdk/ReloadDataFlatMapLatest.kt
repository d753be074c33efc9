package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ReloadDataFlatMapLatest(
    private val viewModel: FeaturedEtfSelectionViewModel,
    private val filterParam: FeaturedEtfSummary?,
) : suspend (EtfProvider) -> Flow<List<Candle>?> {

    override suspend fun invoke(provider: EtfProvider): Flow<List<Candle>?> {
        // With no filter, a single null is emitted instead of loading history.
        return filterParam?.let {

            // Only the matching provider loads one-day history, limited to its start to end dates.
            if (it.providerKey == provider.key) {
                viewModel.instrumentRepository
                    .fetchHistory(it.instrumentId, EtfHistory.Period.ONE_DAY, provider.startDate..provider.endDate)
                    .mapWith { it.candles }
            } else {
                flowOf(null)
            }
        } ?: flowOf(null)
    }
}
