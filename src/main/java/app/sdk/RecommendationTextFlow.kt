/*
 * Each collect subscribes to the summary flow and emits one recommendation label per value,
 * resolved by the view model.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class RecommendationTextFlow(
    private val flow: SummaryFlow, private val viewModel: InstrumentDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RecommendationTextCollector(collector, viewModel))
    }
}
