/*
 * Switches the confirmation view model from loading to visible once a message arrives.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ConfirmationStateCollector(
    private val viewModel: OrderPadConfirmationViewModel
) : FlowCollector<MessageEntity?> {
    override suspend fun emit(value: MessageEntity?) {
        // Null messages are ignored, so both states stay as they were.
        if (value != null) {
            viewModel.isLoadingState.value = false
            viewModel.isVisibleState.value = true
        }
    }
}
