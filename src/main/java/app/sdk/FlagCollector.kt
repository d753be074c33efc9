package app.sdk
import kotlinx.coroutines.flow.FlowCollector


/**
 * Flow collector that, on a true value, sets the view model's processing
 * state and clears its success state.
 */
class FlagCollector(
    private val viewModel: TransferConfirmationViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is ignored, so neither state is ever reset here.
        if (value) {
            viewModel.isProcessingState.value = true
            viewModel.isSuccessState.value = false
        }
    }
}
