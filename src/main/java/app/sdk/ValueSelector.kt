/*
 * Selector that returns a cache entry's stored value unchanged.
 */
package app.sdk

object ValueSelector : (CacheEntry<Any?>) -> Any? {
    override fun invoke(entry: CacheEntry<Any?>): Any? {
        return entry.value
    }

}
