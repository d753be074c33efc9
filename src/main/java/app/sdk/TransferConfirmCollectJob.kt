/*
 * Collects the trigger flow and runs a transfer refresh for each emission until the flow
 * completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class TransferConfirmCollectJob(
    private val flow: Flow<Unit>,
    private val viewModel: TransferConfirmationViewModel
) {
    suspend fun execute() {
        flow.collect(TransferRefreshCollector(viewModel))
    }
}
