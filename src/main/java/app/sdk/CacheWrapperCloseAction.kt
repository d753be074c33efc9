/*
 * Koin close callback that clears a CacheWrapper; null is skipped.
 */
package app.sdk

object CacheWrapperCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as CacheWrapper?)?.clear()
        return Unit
    }
}
