/*
 * Waits 300 ms, then sets the view model's selectPrimaryState to a SELECT_PRIMARY action with a
 * null payload.
 */
package app.sdk

import kotlinx.coroutines.delay

suspend fun contactAddedSelectPrimary(viewModel: AuFundAccountAmountInputViewModel) {
    delay(300L)
    viewModel.selectPrimaryState.value =
        Pair(AuFundAccountPickerViewModel.Action.SELECT_PRIMARY, null)
}
