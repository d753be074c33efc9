package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FundConfirmationCollector(
    private val flow: Flow<ErrorMessage>,
    private val viewModel: FundAccountConfirmationViewModel
) {
    // Forwards every emitted error to the view model's error events.
    suspend fun collectErrors() = flow.collect(object : FlowCollector<ErrorMessage> {
        override suspend fun emit(value: ErrorMessage) {
            // Send suspends while errorEvents can't accept the value, which also pauses collecting
            // the upstream flow.
            viewModel.errorEvents.send(value)
        }
    })

}
