/*
 * For each state holding a list, takes the first contact whose name is exactly equal, makes it the
 * selected account and clears the no-accounts flag. A state without a value or without a match
 * changes nothing.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ContactMatchCollector(
    private val viewModel: AuFundAccountViewModel,
    private val contactName: String
) : FlowCollector<DataState<List<BankContact>>> {
    override suspend fun emit(value: DataState<List<BankContact>>) {
        value.value?.find { it.contactName == contactName }?.let { contact ->
            viewModel.selectedAccount.value = contact
            viewModel.noAccountsAvailable.value = false
        }
    }
}
