package app.sdk

/**
 * Release hook that clears a DepositSweepCache; a null instance is skipped.
 */
class ClearableReleaseActionDepositSweepCache : Function1<DepositSweepCache?, Unit> {
    override fun invoke(p1: DepositSweepCache?) { p1?.clear() }
}
