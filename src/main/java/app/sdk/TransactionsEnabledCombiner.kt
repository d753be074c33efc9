/*
 * Enables the transactions section only when it is selected, not loading and not in error. Unlike
 * holdings, it does not check whether the list is empty.
 */
package app.sdk

class TransactionsEnabledCombiner(
    private val state: CryptoOverviewViewModel.Section,
    private val isLoading: Boolean,
    private val hasError: Boolean
) {
    fun combine(): Boolean {
        return state == CryptoOverviewViewModel.Section.TRANSACTIONS &&
                !isLoading &&
                !hasError
    }
}
