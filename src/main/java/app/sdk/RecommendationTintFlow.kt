/*
 * Collecting this flow subscribes to the summary flow and emits one tint colour per recommendation
 * through RecommendationTintCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class RecommendationTintFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RecommendationTintCollector(collector, viewModel))
    }
}
