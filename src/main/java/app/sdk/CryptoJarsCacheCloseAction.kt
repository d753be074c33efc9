package app.sdk

/**
 * Disposal callback for CryptoJarsCache. Null is skipped, and any other type fails the cast.
 */
object CryptoJarsCacheCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as CryptoJarsCache?)?.clear()
        return Unit
    }
}
