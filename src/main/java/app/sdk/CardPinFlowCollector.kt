/*
 * Forwards each ErrorMessage emitted by the given flow into the view model's errorEvents, by
 * collecting the flow with a nested collector that posts every value it receives.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardPinFlowCollector(
  private val flow: Flow<ErrorMessage>,
  private val viewModel: ChangeCardPinViewModel
) {
  suspend fun collectState() {
    flow.collect(CardPinStateCollector(viewModel))
  }

  class CardPinStateCollector(
    private val viewModel: ChangeCardPinViewModel
  ) : FlowCollector<ErrorMessage> {

    override suspend fun emit(value: ErrorMessage) {
      viewModel.errorEvents.post(value)
    }
  }
}
