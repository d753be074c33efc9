/*
 * Picks the error to show: a general error always wins, otherwise the error for the selected list
 * type; a null list type yields null.
 */
package app.sdk

fun showErrorMessage(
    error: Exception?,
    transactionError: Exception?,
    holdingsError: Exception?,
    listType: JarOverviewViewModel.ListType?,
): Exception? = error ?: when (listType) {
    JarOverviewViewModel.ListType.TRANSACTIONS -> transactionError
    JarOverviewViewModel.ListType.HOLDINGS -> holdingsError
    else -> null
}
