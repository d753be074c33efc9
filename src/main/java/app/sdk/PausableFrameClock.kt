package app.sdk

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A decorator for [MonotonicFrameClock] that allows for pausing frame emissions.
 */
class PausableFrameClock(private val upstream: MonotonicFrameClock) : MonotonicFrameClock {
    private val frameGate = ObserverRegistry()

    override val key: CoroutineContext.Key<*>
        get() = MonotonicFrameClock.Key

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        // Wait at the gate if the clock is paused (active == false)
        if (!frameGate.isActive) {
            // While paused, the frame request stays suspended until its continuation in
            // pendingListeners is resumed.
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(frameGate.lock) {
                    if (frameGate.isActive) cont.resume(Unit) else frameGate.pendingListeners.add(cont)
                }
                // Drops a cancelled waiter so that it is never resumed later.
                cont.invokeOnCancellation { frameGate.pendingListeners.remove(cont) }
            }
        }

        // Forward the frame request to the wrapped clock
        return upstream.withFrameNanos(onFrame)
    }

    /**
     * Pause frame emissions; later frame requests wait at the gate.
     */
    fun pauseFrames() {
        synchronized(frameGate.lock) {
            // Frame requests already forwarded to upstream are not affected. Only later calls wait
            // at the gate.
            frameGate._isActive = false
        }
    }

    /**
     * Resume frame emissions and release frame requests waiting at the gate.
     */
    fun resumeFrames() {
        val waiters = synchronized(frameGate.lock) {
            frameGate._isActive = true
            frameGate.pendingListeners.toList().also { frameGate.pendingListeners.clear() }
        }
        waiters.forEach { it.resume(Unit) }
    }

}
