/*
 * Collects the details flow, writing each state's price into the view model's price state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class InstrumentDetailsCollectJob(
  private val flow: Flow<InstrumentDetailsState>,
  private val viewModel: InstrumentDetailsViewModel
) {
  suspend operator fun invoke() = flow.collect {
    viewModel.priceState.value = it.price
  }
}
