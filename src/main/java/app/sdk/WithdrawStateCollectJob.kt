/*
 * Restores the withdraw confirmation after a failure. Each non-null exception clears loading and
 * sets enabled to true, and null values are skipped.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class WithdrawStateCollectJob(
    private val state: Flow<Exception?>,
    private val viewModel: WithdrawConfirmationViewModel,
) {
    suspend fun collectState() {
        state.collect collecter@{ errorMessage ->
            if (errorMessage == null) return@collecter
            viewModel.loading.value = false
            viewModel.enabled.value = true
        }
    }
}
