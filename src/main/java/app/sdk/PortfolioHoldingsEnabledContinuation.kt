/*
 * True only when holdings are selected and the jar has no holdings.
 */
package app.sdk

fun isPortfolioHoldingsDataEnabled(
    listType: JarOverviewViewModel.ListType?,
    jarHasHoldings: Boolean,
): Boolean = listType == JarOverviewViewModel.ListType.HOLDINGS && !jarHasHoldings
