package app.sdk

/**
 * Disposal callback for ClockedReader. Null is skipped, and any other type fails the cast.
 */
object ClockedReaderCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockedReader?)?.clear()
        return Unit
    }
}
