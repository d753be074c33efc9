/*
 * Collects a flow of currency amounts and sets the view model's showAddAccountState to null on
 * every emission. The amount itself is never read.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WithdrawAmountInputCollectorFlow(
    val upstreamFlow: Flow<CurrencyAmount>,
    val viewModel: WithdrawAmountInputViewModel
) {
    suspend fun collect() {
        upstreamFlow.collect(WithdrawAmountClearCollector(viewModel))
    }

    class WithdrawAmountClearCollector(
        val viewModel: WithdrawAmountInputViewModel
    ) : FlowCollector<CurrencyAmount> {

        override suspend fun emit(value: CurrencyAmount) {
            viewModel.showAddAccountState.setValue(null)
        }
    }
}
