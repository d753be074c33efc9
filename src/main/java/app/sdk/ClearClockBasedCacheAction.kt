package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears a ClockBasedCache; does nothing if the argument is null.
 */
object ClearClockBasedCacheAction : Lambda<Unit>(1), Function1<ClockBasedCache?, Unit> {
    override fun invoke(cache: ClockBasedCache?) {
        cache?.clear()
    }
}
