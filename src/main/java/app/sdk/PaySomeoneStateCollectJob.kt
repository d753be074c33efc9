/*
 * Sends every value from the state flow to the view model's scope, including null, and suspends
 * until collection ends.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class PaySomeoneStateCollectJob(
    private val state: Flow<ErrorMessage?>,
    private val viewModel: PaySomeoneConfirmationViewModel,
) {
    suspend fun collectState() = state.collect { errorMessage -> viewModel.scope.send(errorMessage) }
}
