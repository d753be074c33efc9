package app.sdk

/**
 * Null is ignored. A non-null value that isn't a ClockedListSource throws ClassCastException.
 */
object ClockedListSourceCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as ClockedListSource?)?.clear()
    }
}
