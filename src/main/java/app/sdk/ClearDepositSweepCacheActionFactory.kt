package app.sdk

/**
 * Clears the deposit sweep cache if present; null is a no-op.
 */
object ClearDepositSweepCacheActionFactory : Function1<DepositSweepCache?, Unit> {
    override fun invoke(depositSweepCache: DepositSweepCache?) {
        depositSweepCache?.clear()
    }
}
