package app.sdk

/**
 * Release hook that clears a ClockedCache; a null instance is skipped.
 */
class ClearableReleaseActionClockedCache : Function1<ClockedCache?, Unit> {
    override fun invoke(p1: ClockedCache?) { p1?.clear() }
}
