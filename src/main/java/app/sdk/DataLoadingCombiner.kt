/*
 * Decides the loading flag for the selected section. Holdings counts as loading while either
 * holdings or transactions are loading; transactions uses only the general flag.
 */
package app.sdk

class DataLoadingCombiner(
    private val state: CryptoOverviewViewModel.Section,
    private val holdingsLoading: Boolean,
    private val transactionsLoading: Boolean,
    private val isLoading: Boolean
) {
    fun combine(): Boolean = when (state) {
        CryptoOverviewViewModel.Section.HOLDINGS ->
            holdingsLoading || transactionsLoading
        CryptoOverviewViewModel.Section.TRANSACTIONS ->
            isLoading
    }
}
