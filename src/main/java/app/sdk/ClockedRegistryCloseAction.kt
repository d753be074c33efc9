package app.sdk

/**
 * Disposal callback for ClockedRegistry. Null is skipped, and any other type fails the cast.
 */
object ClockedRegistryCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockedRegistry?)?.clear()
        return Unit
    }
}
