/*
 * Collects featured ETF summaries and maps each one, together with the view model's instrument
 * repository, into an order view state. That state is then posted to the view model's viewState.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderConfirmationCollectJob(
    private val flow: Flow<FeaturedEtfSummary>,
    private val viewModel: InstrumentOrderConfirmationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(StateCollector(viewModel))
    }

    class StateCollector(
        private val viewModel: InstrumentOrderConfirmationViewModel
    ) : FlowCollector<FeaturedEtfSummary> {
        override suspend fun emit(value: FeaturedEtfSummary) {
            // Each emission is mapped and posted in turn, so the last state posted comes from the
            // latest summary.
            val orderViewState = StateMapper.map(viewModel.instrumentRepository, value)

            viewModel.viewState.post(orderViewState)
        }
    }
}
