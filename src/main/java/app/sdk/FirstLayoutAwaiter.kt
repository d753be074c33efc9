package app.sdk

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Modifier element that suspends until the first layout pass completes.
 */
private class FirstLayoutAwaiter : OnGloballyPositionedModifier {
    private var continuation: Continuation<Unit>? = null
    private var firstLayoutDone = false

    /** Suspends until onGloballyPositioned has run once. */
    suspend fun waitForFirstLayout() {
        // Once the first layout has happened, callers return at once without suspending.
        if (firstLayoutDone) return
        val prior = continuation
        suspendCoroutine<Unit> { cont ->
            continuation = cont
        }
        // Release the waiter that this call replaced.
        prior?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (firstLayoutDone) return
        firstLayoutDone = true
        // The flag is set before resuming, so a later call never stores a continuation that
        // nothing would resume.
        continuation?.resume(Unit)
        continuation = null
    }
}
