/*
 * Clears the given ClockBacked instance; a null argument does nothing.
 */
package app.sdk

class ClearableReleaseActionClockBacked : Function1<ClockBacked?, Unit> {
    override fun invoke(p1: ClockBacked?) { p1?.clear() }
}
