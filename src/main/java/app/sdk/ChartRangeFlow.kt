package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class ChartRangeFlow(
    private val upstream: Flow<EtfHistory>
) : Flow<ChartRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ChartRange<Float>>) {
        upstream.collect { history: EtfHistory ->
            val maxValue = history.entries.maxOfOrNull { it.value }
            val minValue = history.entries.minOfOrNull { it.value }
            // An empty history has no min or max, so nothing is emitted; values 3, 7, 5 give range
            // 3 to 7.
            if (maxValue != null && minValue != null) {
                collector.emit(FloatChartRange(minValue.toFloat(), maxValue.toFloat()))
            }
        }
    }
}
