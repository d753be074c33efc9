/*
 * True only for the transactions list of a jar without transactions whose list still holds a
 * Transaction entry; an empty list gives false.
 */
package app.sdk

fun isPreviousMonthIndicatorEnabled(
    jarHasTransactions: Boolean,
    transactions: List<TransactionListItem>,
    listType: JarOverviewViewModel.ListType?,
): Boolean = !jarHasTransactions &&
    listType == JarOverviewViewModel.ListType.TRANSACTIONS &&
    transactions.any { it is TransactionListItem.Transaction }
