/*
 * Acts as a suspend transform from a provider to its price history, shaped for flatMapLatest. It
 * fetches one-day-interval entries for the filter's instrument over the provider's date range. It
 * returns a flow of a single null when there is no filter or the filter's provider key differs.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ReloadDataFlatMapLatest(
    private val viewModel: FeaturedEtfSelectionViewModel,
    private val filterParam: FeaturedEtfSummary?,
) : suspend (EtfProvider) -> Flow<List<EtfHistory.Entry>?> {

    override suspend fun invoke(provider: EtfProvider): Flow<List<EtfHistory.Entry>?> {
        return filterParam?.let {

            if (it.providerKey == provider.key) {
                viewModel.instrumentRepository
                    .fetchHistory(it.instrumentId, EtfHistory.Interval.ONE_DAY, provider.startDate..provider.endDate)
                    .mapWith { it.entries }
            } else {
                flowOf(null)
            }
        } ?: flowOf(null)
    }
}
