package app.sdk

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

/**
 * Waits for all pointers to be lifted from the screen, without consuming any events.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // Returns at once when no pointer is down, without waiting for another event.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            // The Final pass lets other handlers see each event first, and nothing is consumed.
            val event = awaitPointerEvent(pass = PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

/**
 * Runs [block] repeatedly while the calling coroutine is active, waiting after
 * each run for all pointers to be lifted. A cancellation thrown by [block] only
 * ends the current gesture, unless the calling coroutine itself is no longer active.
 */
suspend fun PointerInputScope.forEachGesture(block: suspend PointerInputScope.() -> Unit) {
    // Captured once, so the loop checks the caller's context, not the pointer scope's.
    val coroutineContext = coroutineContext
    while (coroutineContext.isActive) {
        try {
            block()
            awaitPointerEventScope { awaitAllPointersUp() }
        } catch (e: CancellationException) {
            // Only the gesture was cancelled, so wait for release before the next run starts
            // mid-press.
            if (coroutineContext.isActive) {
                awaitPointerEventScope { awaitAllPointersUp() }
            } else {
                throw e
            }
        }
    }
}
