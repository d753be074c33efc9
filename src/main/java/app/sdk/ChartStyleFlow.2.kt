/*
 * Turns each value of an EtfHistoryStateFlow into a nullable chart state by collecting it through
 * a new ChartStyleMapper on every collection.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class ChartStyleFlow(
    private val source: EtfHistoryStateFlow,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow<FeaturedEtfSelectionState?> {
    override suspend fun collect(collector: FlowCollector<FeaturedEtfSelectionState?>) {
        source.collect(ChartStyleMapper(collector, viewModel))
    }
}
