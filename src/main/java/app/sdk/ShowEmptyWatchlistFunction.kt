/*
 * Yields true just when flag holds and the list has no items.
 */
package app.sdk

class ShowEmptyWatchlistFunction : suspend (Boolean, List<*>) -> Boolean {

    override suspend fun invoke(flag: Boolean, items: List<*>): Boolean {
        return flag && items.isEmpty()
    }
}
