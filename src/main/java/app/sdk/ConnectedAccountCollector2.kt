/*
 * Collects labels from the flow, builds a handler from each through the view model's factory and
 * emits each handler to successSource in arrival order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class ConnectedAccountCollector2(private val flow: Flow<String>, private val viewModel: ConnectedAccountOverviewViewModel) {
    suspend fun collectLabels() {
        flow.collect { label ->
            val mapped = viewModel.plaidHandlerFactory.create(label)
            viewModel.successSource.emit(mapped)
        }
    }
}
