package app.sdk

import kotlinx.coroutines.flow.Flow

internal class PaySomeoneConfirmationCollector(
    private val flow: Flow<TransferResult>,
    private val viewModel: PaySomeoneConfirmationViewModel
) {
    suspend fun collectFlow() = flow.collect {
        // Each result cancels the view model's job, then re-enables confirm.
        viewModel.job.cancel()
        viewModel.confirmEnabled.value = true
    }
}
