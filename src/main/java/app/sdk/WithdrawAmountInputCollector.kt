/*
 * Collects account lists and keeps the view model's selectedAccount consistent with the latest
 * list. collect suspends for the flow's lifetime.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawAmountInputCollector (
    private val flow: Flow<List<Account>>,
    private val viewModel: WithdrawAmountInputViewModel,
) {

    private class AccountSelectionEmitter(
        private val viewModel: WithdrawAmountInputViewModel,
    ) : FlowCollector<List<Account>> {

        override suspend fun emit(value: List<Account>) {
            // Keeps the current selection only while exactly one account still has its id.
            val account = when (val selected = viewModel.selectedAccount.value) {
                // With no current selection, the first account is chosen, and an empty list leaves
                // null. With a selection whose id matches zero or several accounts, singleOrNull
                // yields null and the selection is cleared.
                null -> value.firstOrNull()
                else -> value
                    .filter { account -> account.id == selected.id }
                    .singleOrNull()
            }

            viewModel.selectedAccount.value = account
        }
    }

    suspend fun collect() {
        flow.collect(AccountSelectionEmitter(viewModel))
    }

}
