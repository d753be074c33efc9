/*
 * Forwards each string the flow emits to the view model: plaidHandlerFactory turns it into a
 * handler, which is posted to firstEvents. Invoke suspends until the flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectInFlowLambda(
    private val flow: Flow<String>,
    private val viewModel: PulseTabViewModel,
) {
    suspend operator fun invoke() {
        flow.collect(PageTitleCollector(viewModel))
    }

    class PageTitleCollector(
        private val viewModel: PulseTabViewModel,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.firstEvents.post(
                viewModel.plaidHandlerFactory.create(value),
            )
        }
    }
}
