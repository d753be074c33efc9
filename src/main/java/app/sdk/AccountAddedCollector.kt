/*
 * Collects a flow of account-list resources and, on each emission whose data holds at least one
 * account, puts the first account into the view model's selected account and clears its
 * no-accounts flag.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the loaded accounts and selects the first one once it is available.
 */
class AccountAddedCollector(
    private val flow: Flow<Resource<List<AccountItem>>>,
    private val viewModel: AuFundAccountAmountInputViewModel,
) {
    suspend fun collect() {
        flow.collect(AmountInputEmitter(viewModel))
    }

    class AmountInputEmitter(
        private val viewModel: AuFundAccountAmountInputViewModel,
    ) : FlowCollector<Resource<List<AccountItem>>> {
        override suspend fun emit(value: Resource<List<AccountItem>>) {
            // Null data or an empty list leaves the view model untouched, so this collector never
            // sets noAccountsAvailable to true.
            value.data?.firstOrNull()?.let {
                viewModel.selectedAccount.value = it
                viewModel.noAccountsAvailable.value = false
            }
        }
    }
}
