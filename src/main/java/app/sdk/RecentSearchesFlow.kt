/*
 * Wraps a flow of instrument lists so that each emitted list is replaced by the instruments
 * matching the repository's recent search ids, in the order of those ids.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchesFlow(
    private val flow: Flow<List<Instrument>>,
    private val searchIds: InstrumentRepositoryImpl,
) : Flow<List<Instrument>> {
    class RecentSearchesCollector(private val collector: FlowCollector<List<Instrument>>, private val searchStorage: InstrumentRepositoryImpl) : FlowCollector<List<Instrument>> {
        override suspend fun emit(value: List<Instrument>) {
            // The ids are read again on every emission. Ids with no match are dropped and unlisted
            // items are left out, so ids [b, a] over [a, c, b] give [b, a].
            collector.emit(
                searchStorage.recentSearchIds.mapNotNull { key ->
                    value.find { item -> item.id == key }
                }
            )
        }
    }
    override suspend fun collect(collector: FlowCollector<List<Instrument>>) {
        flow.collect(RecentSearchesCollector(collector, searchIds))
    }
}
