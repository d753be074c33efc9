/*
 * For each value the flow emits, confirms that order with the selected account id and posts the
 * repository result to the view model's refresh trigger.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class CollectInSuspend(private val flow: Flow<Any?>, private val viewModel: OrderPadConfirmationViewModel) {

    suspend fun collectIn() {
        // Each emission is cast to OrderPadRequest, so any other value type throws and ends
        // collection.
        flow.collect { value ->
            viewModel.refreshTrigger.post(
                viewModel.cryptoRepository.confirmOrder(
                    (value as OrderPadRequest).id,
                    viewModel.selectedAccountState.value?.id.toString()
                )
            )
        }
    }
}
