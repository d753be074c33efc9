package app.sdk

import kotlinx.coroutines.flow.Flow

internal class PaySomeoneConfirmationCollector(
    private val flow: Flow<TransferResult>,
    private val viewModel: PaySomeoneConfirmationViewModel
) {
    suspend fun collectFlow() = flow.collect {
        // Each result switches the screen to its done state.
        viewModel.confirmEnabled.value = true
    }
}
