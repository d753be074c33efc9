/*
 * Callback that clears a ClockScope when it is given one and does nothing on null.
 */
package app.sdk

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ClearClockScopeAction : Lambda<Unit>(1), Function1<ClockScope?, Unit> {
    override fun invoke(p1: ClockScope?) {
        p1?.clear()
    }
}
