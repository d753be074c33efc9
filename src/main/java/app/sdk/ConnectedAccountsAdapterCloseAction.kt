/*
 * Close callback that clears the adapter it is given and ignores null.
 */
package app.sdk

object ConnectedAccountsAdapterCloseAction : Function1<ConnectedAccountsAdapter?, Unit> {
    override fun invoke(adapter: ConnectedAccountsAdapter?) {
        adapter?.clear()
    }
}
