/*
 * Keeps the requested list type only for portfolio jars; every other kind of jar shows
 * transactions.
 */
package app.sdk

fun displayedListType(
    jar: Jar,
    listType: JarOverviewViewModel.ListType,
): JarOverviewViewModel.ListType = if (jar is Jar.PortfolioJar) {
    listType
} else {
    JarOverviewViewModel.ListType.TRANSACTIONS
}
