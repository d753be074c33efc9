/*
 * Turns loading on and disables submit whenever the flow emits true; false emissions are ignored.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<Boolean>.collectLoading(viewModel: FundAccountConfirmationViewModel) {
    collect {
        if (it) {
            viewModel.isLoading.value = true
            viewModel.canSubmit.value = false
        }
    }
}
