package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchesFlow(
    private val flow: Flow<List<FeaturedEtfSummary>>,
    private val searchIds: InstrumentRepositoryImpl,
) : Flow<List<FeaturedEtfSummary>> {
    class RecentSearchesCollector(private val collector: FlowCollector<List<FeaturedEtfSummary>>, private val searchStorage: InstrumentRepositoryImpl) : FlowCollector<List<FeaturedEtfSummary>> {
        override suspend fun emit(value: List<FeaturedEtfSummary>) {
            // Output follows recentSearchIds order, drops ids missing from the list and takes the
            // first match for repeated ids.
            collector.emit(
                searchStorage.recentSearchIds.mapNotNull { key ->
                    value.find { item -> item.id == key }
                }
            )
        }
    }
    override suspend fun collect(collector: FlowCollector<List<FeaturedEtfSummary>>) {
        flow.collect(RecentSearchesCollector(collector, searchIds))
    }
}
