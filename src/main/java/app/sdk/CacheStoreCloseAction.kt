package app.sdk

/**
 * Disposal callback. A null instance is skipped, and a non-CacheStore value throws
 * ClassCastException.
 */
object CacheStoreCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as CacheStore?)?.clear()
        return Unit
    }
}
