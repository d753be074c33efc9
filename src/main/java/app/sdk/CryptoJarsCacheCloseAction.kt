package app.sdk

/**
 * Disposal callback for CryptoJarsCache. Null is skipped, and any other type fails the cast.
 */
object CryptoJarsCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as CryptoJarsCache?)?.clear()
        return Unit
    }
}
