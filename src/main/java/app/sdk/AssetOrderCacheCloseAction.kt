/*
 * Casts its argument to AssetOrderCache and clears it; null is skipped.
 */
package app.sdk

object AssetOrderCacheCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as AssetOrderCache?)?.clear()
        return Unit
    }
}
