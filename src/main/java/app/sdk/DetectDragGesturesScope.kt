/*
 * Detects a drag on any axis. Each gesture waits for a press, then follows that pointer until its
 * combined movement passes the touch slop. It then reports the start, the movement beyond the slop
 * and every later move until release or cancellation. Before the slop is passed, a lift hands
 * tracking to another pointer that is still pressed, and consumption by another handler drops the
 * gesture without any callback. Once the drag starts, each move is consumed, so other handlers see
 * it as taken.
 */
package app.sdk

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastFirstOrNull
import kotlin.math.abs
import kotlin.math.sign

internal suspend fun PointerInputScope.detectDragGesturesScope(
    onDragStart: (Offset) -> Unit = { },
    onDrag: (PointerInputChange, Offset) -> Unit,
    onDragEnd: () -> Unit = { },
    onDragCancel: () -> Unit = { }
) {
    // Runs the detection again for each new gesture, so one call serves every drag until the
    // coroutine is cancelled.
    forEachGesture {
        awaitPointerEventScope {
            // requireUnconsumed is false, so a press that another handler already consumed still
            // starts tracking.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)

            var drag: PointerInputChange?
            var overSlop = Offset.Zero

            do {
                drag = null
                var pointerId = down.id
                // Wait until the pointer has moved past the touch slop, or the gesture is cancelled
                if (!currentEvent.isPointerUp(pointerId)) {
                    val mouseSlop = if (down.type == PointerType.Mouse) {
                        // Mouse input uses the touch slop scaled by mouseToTouchSlopRatio; the
                        // variable holds the slop for both pointer types.
                        viewConfiguration.touchSlop * mouseToTouchSlopRatio
                    } else {
                        viewConfiguration.touchSlop
                    }
                    val converter = BidirectionalPointerDirectionConfig
                    // The drag is not locked to a single axis
                    val singleAxis = false

                    var overSlopX = 0f
                    var overSlopY = 0f

                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Main)
                        val dragEvent = event.changes.fastFirstOrNull { it.id == pointerId }
                        // A vanished or consumed pointer ends the wait with drag still null, so no
                        // callbacks run.
                        if (dragEvent == null || dragEvent.isConsumed) {
                            break
                        } else if (dragEvent.changedToUpIgnoreConsumed()) {
                            // The tracked pointer went up: follow another pressed pointer, if any
                            val otherDown = event.changes.fastFirstOrNull { it.pressed } ?: break
                            pointerId = otherDown.id
                        } else {
                            val x = converter.mainAxisDelta(dragEvent.position) -
                                converter.mainAxisDelta(dragEvent.previousPosition)
                            val y = converter.crossAxisDelta(dragEvent.position) -
                                converter.crossAxisDelta(dragEvent.previousPosition)
                            overSlopX += x
                            overSlopY += y
                            val distance =
                                when {
                                    singleAxis -> abs(overSlopX)
                                    else -> converter.offsetFromChanges(overSlopX, overSlopY).getDistance()
                                }
                            // Still inside the slop: if another handler consumes the change by the
                            // Final pass, this gesture is abandoned.
                            if (distance < mouseSlop) {
                                awaitPointerEvent(PointerEventPass.Final)
                                if (dragEvent.isConsumed) {
                                    break
                                }
                            } else {
                                val postSlopOffset = if (singleAxis) {
                                    converter.offsetFromChanges(overSlopX - sign(overSlopX) * mouseSlop, overSlopY)
                                } else {
                                    val offset = converter.offsetFromChanges(overSlopX, overSlopY)
                                    // Removes the slop along the direction of movement. A move of
                                    // (6, 8) has distance 10, and with a slop of 8 the remainder
                                    // is (1.2, 1.6).
                                    offset - Offset(offset.x / distance, offset.y / distance) * mouseSlop
                                }
                                // Consuming here makes the check below succeed and marks the event
                                // as taken for handlers on later passes.
                                dragEvent.consume()
                                overSlop = postSlopOffset
                                if (dragEvent.isConsumed) {
                                    drag = dragEvent
                                    break
                                }
                                overSlopX = 0f
                                overSlopY = 0f
                            }
                        }
                    }
                }
            } while (drag != null && !drag.isConsumed)

            if (drag != null) {
                onDragStart(drag.position)
                // The first delta is only the excess beyond the slop, so dragged content does not
                // jump by the slop distance.
                onDrag(drag, overSlop)
                // drag follows the pointer until it lifts, returning true, or until its change is
                // consumed elsewhere or it disappears, returning false.
                val dragEnd = drag(
                    pointerId = drag.id,
                    onDrag = { change ->
                        onDrag(change, change.positionChange())
                        change.consume()
                    }
                )

                if (!dragEnd) {
                    onDragCancel()
                } else {
                    onDragEnd()
                }
            }
        }
    }
}
