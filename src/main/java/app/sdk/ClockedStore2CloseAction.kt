package app.sdk

/**
 * Disposal callback for ClockedStore2. Null is skipped, and any other type fails the cast.
 */
object ClockedStore2CloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockedStore2?)?.clear()
        return Unit
    }
}
