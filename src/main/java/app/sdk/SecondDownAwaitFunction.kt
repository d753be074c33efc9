package app.sdk

class SecondDownAwaitFunction(private val firstDown: PointerInputChange) {
    suspend operator fun invoke(awaitScope: AwaitPointerEventScope): PointerInputChange {
        val initialUptime = firstDown.uptimeMillis
        awaitScope.viewConfiguration.doubleTapTimeoutMillis
        // a second down must come at least 40 ms after the first one
        val timeoutUptime = initialUptime + 40L
        var secondDown: PointerInputChange

        // skip downs that arrive too early
        do {
            // Each down that comes too early is consumed and dropped, and the first down at or
            // after the first down's uptime plus 40 is returned.
            secondDown = awaitScope.awaitFirstDown()
        } while (secondDown.uptimeMillis < timeoutUptime)

        return secondDown
    }
}
