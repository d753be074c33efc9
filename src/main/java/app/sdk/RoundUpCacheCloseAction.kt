package app.sdk

/**
 * Null is ignored. A non-null value that isn't a RoundUpCache throws ClassCastException.
 */
object RoundUpCacheCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as RoundUpCache?)?.clear()
    }
}
