/*
 * Sends everything the resource flow emits to a collector that passes messages on to the view
 * model.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class ConnectAccountCollectJob(
    private val flow: Flow<Resource<String>>,
    private val viewModel: AuConnectAccountPromptViewModel
) {
    suspend fun execute() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(ConnectAccountMessageCollector(viewModel))
    }
}
