/*
 * Turns each value of a source flow into a list of pie segments by collecting it through a new
 * ChartPointsMapper on every collection.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class ChartPointsFlow<T>(
    private val source: Flow<T>,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow<List<PieSegment>> {
    override suspend fun collect(collector: FlowCollector<List<PieSegment>>) {
        source.collect(ChartPointsMapper(collector, viewModel))
    }
}
