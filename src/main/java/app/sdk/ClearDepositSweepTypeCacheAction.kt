package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears a DepositSweepTypeCache; does nothing if the argument is null.
 */
object ClearDepositSweepTypeCacheAction : Lambda<Unit>(1), Function1<DepositSweepTypeCache?, Unit> {
    override fun invoke(cache: DepositSweepTypeCache?) {
        cache?.clear()
    }
}
