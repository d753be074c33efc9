/*
 * Koin close callback that clears a CacheStore; null is skipped.
 */
package app.sdk

object CacheStoreCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as CacheStore?)?.clear()
        return Unit
    }
}
