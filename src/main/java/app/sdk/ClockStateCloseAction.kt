/*
 * Clears a ClockState cache when one is given; null is ignored.
 */
package app.sdk

object ClockStateCloseAction : Function1<ClockState?, Unit> {
    override fun invoke(cache: ClockState?) { cache?.clear() }
}
