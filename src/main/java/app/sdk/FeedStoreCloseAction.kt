/*
 * Disposal callback: it clears the given FeedStore and does nothing for null.
 */
package app.sdk

object FeedStoreCloseAction : Function1<FeedStore?, Unit> {
    override fun invoke(p1: FeedStore?) { p1?.clear() }
}
