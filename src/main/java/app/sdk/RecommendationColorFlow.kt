/*
 * Collecting this flow subscribes to the summary flow and emits one resolved colour per
 * recommendation, using the given view model.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class RecommendationColorFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RecommendationColorCollector(collector, viewModel))
    }
}
