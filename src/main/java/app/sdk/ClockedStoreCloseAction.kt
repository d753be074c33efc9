package app.sdk

/**
 * Null is ignored. A non-null value that isn't a ClockedStore throws ClassCastException.
 */
object ClockedStoreCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as ClockedStore?)?.clear()
    }
}
