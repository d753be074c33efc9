package app.sdk

/**
 * Null is ignored. A non-null value that isn't a SpendingSummaryCache throws ClassCastException.
 */
object SpendingSummaryCacheCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as SpendingSummaryCache?)?.clear()
    }
}
