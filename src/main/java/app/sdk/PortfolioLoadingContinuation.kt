/*
 * True only when holdings are selected and the jar has holdings.
 */
package app.sdk

fun showPortfolioLoadingState(
    listType: JarOverviewViewModel.ListType,
    jarHasHoldings: Boolean,
): Boolean = listType == JarOverviewViewModel.ListType.HOLDINGS && jarHasHoldings
