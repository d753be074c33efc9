/*
 * On each trigger, clears the error, resets success, marks the fee as loading and then starts a
 * background profile refresh.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class TransferRefreshCollector(
    private val viewModel: TransferConfirmationViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // tryEmit does not suspend, and null is the value sent to clear the error.
        viewModel.errorEvents.tryEmit(null)
        viewModel.isSuccessState.value = false
        viewModel.isFeeLoadingState.value = true

        // NETWORK_ONLY bypasses cached user data, so the profile shows the moved money.
        val userUpdateFlow = viewModel.userRepository.observeProfile(CachePolicy.NETWORK_ONLY)
        // The refresh runs through the view model's background collector under the named task.
        viewModel.backgroundFlowCollector.collect(
            taskName = "update_user_info",
            flow = userUpdateFlow
        )
    }
}
