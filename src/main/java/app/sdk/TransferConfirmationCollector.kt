/*
 * Forwards each ErrorMessage from the given flow into the view model's errorEvents. The collect
 * call suspends until the flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferConfirmationCollector(
    private val flow: Flow<ErrorMessage>,
    private val viewModel: TransferConfirmationViewModel
) {
    class TransferConfirmationEmitter(private val viewModel: TransferConfirmationViewModel) : FlowCollector<ErrorMessage?> {

        override suspend fun emit(value: ErrorMessage?) {
            viewModel.errorEvents.emit(value)
        }
    }


    suspend fun collect() = flow.collect(TransferConfirmationEmitter(viewModel = viewModel))
}
