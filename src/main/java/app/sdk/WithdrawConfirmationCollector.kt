/*
 * Sends each exception the flow emits on to the view model's mutableError while collecting.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal class WithdrawConfirmationCollector(
    private val flow: Flow<Exception>,
    private val viewModel: WithdrawConfirmationViewModel,
) {

    suspend fun collectFlow() =
        flow.collect {
            viewModel.mutableError.send(it)
        }
}
