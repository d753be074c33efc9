/*
 * Filters and ranks each instrument list that arrives from upstream against a fixed query. Each
 * instrument is scored by the position of the first predicate in
 * InstrumentRepositoryImpl.searchPredicates that accepts it. Instruments no predicate accepts are
 * dropped, and the rest are emitted ordered by that score.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Filters and sorts all instruments by search query.
 */
internal class InstrumentSearchFlow(
    @JvmField val query: String,
    @JvmField val upstream: Flow<List<Instrument>>,
) : Flow<List<Instrument>> {

    /**
     * Each collection subscribes to upstream anew, and the query fixed at construction is used for
     * every list.
     */
    override suspend fun collect(collector: FlowCollector<List<Instrument>>) {
        upstream.collect(InstrumentSearchCollector(collector, query))
    }

    private class InstrumentSearchCollector(
        private val collector: FlowCollector<List<Instrument>>,
        private val query: String,
    ) : FlowCollector<List<Instrument>> {

        override suspend fun emit(value: List<Instrument>) {
            val instrumentList = value

            val iterable = instrumentList as Iterable<*>
            val collection = ArrayList<Pair<Int, Instrument>>(IterablesKt.sizeOrDefault(iterable, 10))
            val iterator = iterable.iterator()

            while (iterator.hasNext()) {
                val instrument = iterator.next() as Instrument
                // Index of the first search predicate that matches, -1 if none does
                val predicateIterator = InstrumentRepositoryImpl.searchPredicates.iterator()
                // The counter grows once per predicate that rejects the instrument, so it ends at
                // the accepting predicate's index.
                var indexOfFirst = 0
                while (true) {
                    if (!predicateIterator.hasNext()) {
                        indexOfFirst = -1
                        break
                    }
                    // Predicates get the query first and the instrument second. Checking stops at
                    // the first match, so later predicates are never invoked for that instrument.
                    if (predicateIterator.next().invoke(query, instrument)) {
                        break
                    }
                    indexOfFirst++
                }
                val integer = Integer.valueOf(indexOfFirst)

                collection.add(Pair(integer, instrument))
            }

            val collection2 = ArrayList<Pair<Int, Instrument>>()
            val iterator2 = collection.iterator()
            while (iterator2.hasNext()) {
                val pair = iterator2.next()
                val indexValue = pair.first.toInt()
                // A score of -1 means no predicate matched, so the instrument is left out of the
                // result.
                if (indexValue >= 0) {
                    collection2.add(pair)
                }
            }

            // sortedBy is stable, so equal scores keep upstream order. For example,
            // (2,A),(0,B),(0,C) sorts to B, C, A.
            val sorted = collection2.sortedBy { it.first }

            val collection3 = ArrayList<Instrument>(IterablesKt.sizeOrDefault(sorted as Iterable<*>, 10))
            val iterator3 = sorted.iterator()

            while (iterator3.hasNext()) {
                val pair = iterator3.next()
                val instrument = pair.second
                collection3.add(instrument)
            }

            // A list is emitted for every upstream list, even when nothing matched and it is
            // empty.
            collector.emit(collection3)
        }
    }
}
