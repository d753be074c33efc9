package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class TransferRefreshCollector(
    private val viewModel: TransferConfirmationViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Clears the previous error and success state before refetching.
        viewModel.errorEvents.send(null)
        viewModel.isSuccessState.setValue(false)
        viewModel.isFeeLoadingState.setValue(true)

        // NETWORK_ONLY bypasses cached user data.
        val userUpdateFlow = viewModel.userRepository.h(CachePolicy.NETWORK_ONLY)
            .mapWith(UserInfoMapper)
            .mapError {
                // Only HTTP server errors become ServerError. Other failures pass through
                // unchanged.
                if (it is HttpException && it.isServerError()) {
                    ServerError()
                } else {
                    it
                }
            }
        // Handed to backgroundFlowCollector by name instead of being collected inside emit.
        viewModel.backgroundFlowCollector.collect(
            taskName = "update_user_info",
            flow = userUpdateFlow.forEachSuccess(UpdateUserInfo(viewModel))
        )
    }
}
