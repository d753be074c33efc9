package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears a DepositSweepCache; does nothing when the argument is null.
 */
object ClearDepositSweepCacheAction : Lambda<Unit>(1), Function1<DepositSweepCache?, Unit> {
    override fun invoke(cache: DepositSweepCache?) {
        cache?.clear()
    }
}
