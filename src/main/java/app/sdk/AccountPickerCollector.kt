/*
 * Checks each emitted account list for the view model's selected id; if that id is absent and the
 * list is non-empty, it passes value.G() to selectedAccount.a.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


internal class AccountPickerCollector(private val viewModel: AuFundAccountPickerViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-list value throws on this cast, and items of any other type map to null.
        val accounts = (value as List<*>).map { account ->
            when (account) {
                is AccountItem -> account.id
                is BankContact -> account.detailsId
                else -> null
            }
        }
        if (viewModel.selectedAccountId !in accounts) {
            if (value.isNotEmpty()) viewModel.selectedAccount.a(value.G())
        }
    }
}
