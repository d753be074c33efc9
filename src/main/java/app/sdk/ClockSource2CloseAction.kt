package app.sdk

/**
 * Disposal callback for ClockSource2. Null is skipped, and any other type fails the cast.
 */
object ClockSource2CloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockSource2?)?.clear()
        return Unit
    }
}
