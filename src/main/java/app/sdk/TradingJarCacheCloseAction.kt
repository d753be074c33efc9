package app.sdk

/**
 * Disposal callback for TradingJarCache. Null is skipped, and any other type fails the cast.
 */
object TradingJarCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as TradingJarCache?)?.clear()
        return Unit
    }
}
