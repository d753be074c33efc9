/*
 * On each emitted Unit, cancels sourceAmountState, hides the view and marks the source as loading.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Unit>.collectOrderPadConfirmation(viewModel: OrderPadConfirmationViewModel) {
    return collect {
        viewModel.sourceAmountState.cancel(null)
        viewModel.isVisibleState.value = false
        viewModel.isSourceLoadingState.value = true
    }
}
