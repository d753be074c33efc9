/*
 * Scans the history entries twice, once for the highest price and once for the lowest, and
 * converts both to Float.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


// Emits the lowest..highest price range of the history; nothing when it has no entries.
internal class RangeMapper<T>(
    private val collector: FlowCollector<ClosedFloatingPointRange<Float>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val history = value as EtfHistory
        val range = history.entries
            .maxOfOrNull(EtfHistory.Entry::price)
            ?.toFloat()
            ?.let { maxPrice ->
                history.entries
                    .minOfOrNull(EtfHistory.Entry::price)
                    ?.toFloat()
                    ?.let { minPrice ->
                        minPrice..maxPrice
                    }
            }

        // Because nothing is emitted for an empty history, a collector keeps its previous range.
        // For prices 3.5, 1.0 and 2.0, the emitted range is 1.0..3.5.
        if (range != null) {
            collector.emit(range)
        }
    }
}
