package app.sdk

/**
 * Clears the clocked cache if present; null is a no-op.
 */
object ClearClockedCacheActionFactory : Function1<ClockedCache?, Unit> {
    override fun invoke(clockedCache: ClockedCache?) {
        clockedCache?.clear()
    }
}
