package app.sdk

/**
 * Disposal callback for ClockBasedSource. Null is skipped, and any other type fails the cast.
 */
object ClockBasedSourceCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockBasedSource?)?.clear()
        return Unit
    }
}
