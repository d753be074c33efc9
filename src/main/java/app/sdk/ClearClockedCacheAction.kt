package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears a ClockedCache; does nothing when the argument is null.
 */
object ClearClockedCacheAction : Lambda<Unit>(1), Function1<ClockedCache?, Unit> {
    override fun invoke(cache: ClockedCache?) {
        cache?.clear()
    }
}
