/*
 * Compose pointer-input helpers that run on the Main pass. They wait for a first down, wait for
 * every pointer to be released while consuming events, and wait for an up or a cancellation. A
 * tap-only wrapper delegates to the library tap detector.
 */
package app.sdk

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import kotlinx.coroutines.coroutineScope

/**
 * No-op handler passed as onPress, so a press alone triggers nothing.
 */
private val NoPressGesture: suspend PressGestureScope.(Offset) -> Unit = { }

/**
 * Consumes each change of every event so later handlers see it as consumed, and returns after the
 * first event in which no pointer is still pressed.
 */
suspend fun AwaitPointerEventScope.awaitAllUp() {
    do {
        val event = awaitPointerEvent(pass = PointerEventPass.Main)
        event.changes.forEach { it.consume() }
    } while (event.changes.any(PointerInputChange::pressed))
}

suspend fun AwaitPointerEventScope.awaitFirstDown(): PointerInputChange =
    awaitFirstDownOnPass(PointerEventPass.Main, true)

// Waits until every pointer of an event has just gone down
internal suspend fun AwaitPointerEventScope.awaitFirstDownOnPass(
    pass: PointerEventPass,
    requireUnconsumed: Boolean
): PointerInputChange {
    var event: PointerEvent
    do {
        // An event counts only when all of its changes went down in it; with requireUnconsumed, a
        // down already consumed by another handler is rejected.
        event = awaitPointerEvent(pass)
    } while (
        !event.changes.fastAll {
            if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed()
        }
    )
    // Returns only the first change of that event.
    return event.changes[0]
}

suspend fun PointerInputScope.detectTapGestures(
    onTap: ((Offset) -> Unit)?
) = coroutineScope {
    // The named arguments make this call resolve to the library's detectTapGestures; the nulls
    // turn off double-tap and long-press detection.
    detectTapGestures(
        onDoubleTap = null,
        onLongPress = null,
        onTap = onTap,
        onPress = NoPressGesture
    )
}

internal suspend fun AwaitPointerEventScope.waitForUpOrCancellation(): PointerInputChange? {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.fastAll(PointerInputChange::changedToUp)) {
            // All pointers are up
            return event.changes[0]
        }

        // A consumed change, or a pointer outside the size grown by extendedTouchPadding, ends the
        // wait with null.
        if (event.changes.fastAny {
                it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding)
            }
        ) {
            return null // Canceled
        }

        // Check for cancel by consumption on the Final pass
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        // Waiting on the Final pass yields the same event after the other handlers have seen it,
        // so consumption done by them also cancels.
        if (consumeCheck.changes.fastAny(PointerInputChange::isConsumed)) {
            return null
        }
    }
}
