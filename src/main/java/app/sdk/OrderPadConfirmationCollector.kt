/*
 * On each true loading value, marks the confirmation view model as loading and not visible. False
 * values change nothing.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private suspend fun OrderPadConfirmationViewModel.collect(loading: Flow<Boolean>) {
    loading.collect { isOrderPadConfirmationLoading ->
        if (isOrderPadConfirmationLoading) {
            _isLoadingState.value = true
            _isVisibleState.value = false
        }
    }
}
