/*
 * Enables the holdings section only while it is selected and is not loading, not in error and not
 * empty.
 */
package app.sdk

class HoldingsEnabledCombiner(
    private val state: CryptoOverviewViewModel.Section,
    private val isLoading: Boolean,
    private val hasError: Boolean,
    private val isEmpty: Boolean
) {
    fun combine(): Boolean = state == CryptoOverviewViewModel.Section.HOLDINGS &&
            !isLoading &&
            !hasError &&
            !isEmpty
}
