package app.sdk

/**
 * Disposal callback for CardPaymentModeCache. Null is skipped, and any other type fails the cast.
 */
object CardPaymentModeCacheCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as CardPaymentModeCache?)?.clear()
        return Unit
    }
}
