/*
 * Copies each TransactionDetailsUpdate from the flow into TransactionDetailsViewModel. collect()
 * suspends until the flow ends. Every update overwrites both categoryState and accountState, in
 * that order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailsCollector(
    private val flow: Flow<TransactionDetailsViewModel.TransactionDetailsUpdate>,
    private val viewModel: TransactionDetailsViewModel,
) {
    suspend fun collect() {
        flow.collect(TransactionDetailsEmitter(viewModel))
    }

    private class TransactionDetailsEmitter(
        private val viewModel: TransactionDetailsViewModel
    ) : FlowCollector<TransactionDetailsViewModel.TransactionDetailsUpdate> {
        override suspend fun emit(value: TransactionDetailsViewModel.TransactionDetailsUpdate) {
            // Both fields are replaced on every update, even when only one of them changed.
            viewModel.categoryState.value = value.category
            viewModel.accountState.value = value.account
        }
    }
}
