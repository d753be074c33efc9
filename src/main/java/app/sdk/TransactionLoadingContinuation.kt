/*
 * True only when transactions are selected and the jar has transactions.
 */
package app.sdk

fun showTransactionLoadingState(
    listType: JarOverviewViewModel.ListType,
    jarHasTransactions: Boolean,
): Boolean = listType == JarOverviewViewModel.ListType.TRANSACTIONS && jarHasTransactions
