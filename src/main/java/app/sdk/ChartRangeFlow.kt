/*
 * Maps each price history from the upstream flow to a float range running from its lowest to its
 * highest entry price.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class ChartRangeFlow(
    private val upstream: Flow<EtfHistory>
) : Flow<ClosedFloatingPointRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ClosedFloatingPointRange<Float>>) {
        upstream.collect { history: EtfHistory ->
            val maxValue = history.entries.maxOfOrNull { it.price }
            val minValue = history.entries.minOfOrNull { it.price }
            // An empty history gives null extremes, so nothing is emitted for it. A single entry
            // priced 5 gives 5.0..5.0.
            if (maxValue != null && minValue != null) {
                collector.emit(minValue.toFloat()..maxValue.toFloat())
            }
        }
    }
}
