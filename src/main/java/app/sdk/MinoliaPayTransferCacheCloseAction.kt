package app.sdk

/**
 * Disposal callback for MinoliaPayTransferCache. Null is skipped, and any other type fails the cast.
 */
object MinoliaPayTransferCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as MinoliaPayTransferCache?)?.clear()
        return Unit
    }
}
