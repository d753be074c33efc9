package app.sdk

/**
 * Disposal callback for AssetOrderCache. Null is skipped, and any other type fails the cast.
 */
object AssetOrderCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as AssetOrderCache?)?.clear()
        return Unit
    }
}
