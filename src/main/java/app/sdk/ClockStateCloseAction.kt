package app.sdk

/**
 * Release hook that clears a ClockState; a null instance is skipped.
 */
object ClockStateCloseAction : Function1<ClockState?, Unit> {
    override fun invoke(p1: ClockState?) { p1?.clear() }
}
