package app.sdk

import com.minolia.douughapp.R

/** The account lines the account lists show under an account's name. */
object AccountLabels {
    /** The account's number with all but its last four digits masked, or null when it has none. */
    @JvmStatic
    fun accountNumbers(viewModel: BaseViewModel, account: AccountItem): String? =
        account.accountNumber?.takeIf { it.isNotEmpty() }?.let { viewModel.getString(R.string.linked_accounts_account_number, it.takeLast(4)) }
}
