/*
 * Resets the view model's error state whenever the amount flow emits; the emitted amount itself is
 * never read.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuAutopilotEditAmountCollector(
    private val flow: Flow<CurrencyAmount>,
    private val viewModel: AuAutopilotEditAmountViewModel
) {

    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(EditAmountEmitter(viewModel))
    }

    // Clears the error state on every emission
    private class EditAmountEmitter(private val viewModel: AuAutopilotEditAmountViewModel) :
        FlowCollector<CurrencyAmount> {

        override suspend fun emit(value: CurrencyAmount) {
            viewModel.errorState.value = null
        }
    }
}
