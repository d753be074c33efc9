package app.sdk

/**
 * Disposal callback for CacheWrapper. Null is skipped, and any other type fails the cast.
 */
object CacheWrapperCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as CacheWrapper?)?.clear()
        return Unit
    }
}
