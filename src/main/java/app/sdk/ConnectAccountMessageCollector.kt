/*
 * Forwards the data string of each emitted resource to the view model's message channel, and skips
 * resources that carry no data.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ConnectAccountMessageCollector(
    private val viewModel: AuConnectAccountPromptViewModel
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        value.data?.let { viewModel.messageEvent.send(it) }
    }
}
