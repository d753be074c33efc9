package app.sdk

/**
 * A null value is skipped. A non-null value of any other type throws ClassCastException.
 */
object ClockedSinkCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockedSink?)?.clear()
    }
}
