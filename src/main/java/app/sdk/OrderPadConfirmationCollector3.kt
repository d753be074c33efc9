/*
 * collectIn writes each AccountItem emitted by the flow into the view model's
 * selectedAccountState, leaving it at the most recent item, and suspends until the flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OrderPadConfirmationCollector3(
    private val flow: Flow<AccountItem>,
    private val viewModel: OrderPadConfirmationViewModel
) {
    suspend fun collectIn() {
        flow.collect(OrderPadStateEmitter(viewModel))
    }

    private class OrderPadStateEmitter(
        private val viewModel: OrderPadConfirmationViewModel
    ) : FlowCollector<AccountItem> {
        override suspend fun emit(value: AccountItem) {
            viewModel.selectedAccountState.value = value
        }
    }
}
