/*
 * Clears the view model's add-account state to null each time a new amount is collected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class WithdrawInputCollector(
    val flow: Flow<CurrencyAmount>,
    val viewModel: WithdrawAmountInputViewModel,
) {
    suspend fun collectInput() {
        flow.collect { snapshot ->
            viewModel.showAddAccountState.value = null
        }
    }
}
