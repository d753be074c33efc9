/*
 * Each institution id the flow emits, null included, becomes a handler from the view model's
 * factory and is posted to the view model's fullscreen loading flow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class ConnectedAccountEntryCollector(
    private val flow: Flow<String?>,
    private val viewModel: FundAccountConnectedAccountEntryViewModel
) {
    suspend fun collect() {
        flow.collect { institutionId ->
            viewModel.plaidHandlerFactory.create(institutionId).let {
                viewModel.fullscreenLoadingFlow.post(it)
            }
        }
    }
}
