/*
 * True only when transactions are selected and the jar has no transactions.
 */
package app.sdk

fun isTransactionDataEnabled(
    listType: JarOverviewViewModel.ListType?,
    jarHasTransactions: Boolean,
): Boolean = listType == JarOverviewViewModel.ListType.TRANSACTIONS && !jarHasTransactions
