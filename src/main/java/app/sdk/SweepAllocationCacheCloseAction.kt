package app.sdk

/**
 * Disposal callback for SweepAllocationCache. Null is skipped, and any other type fails the cast.
 */
object SweepAllocationCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as SweepAllocationCache?)?.clear()
        return Unit
    }
}
