package app.sdk

/**
 * Disposal callback for ClockedQueue. Null is skipped, and any other type fails the cast.
 */
object ClockedQueueCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockedQueue?)?.clear()
        return Unit
    }
}
