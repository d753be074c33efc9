/*
 * Turns raw pointer Enter and Exit events into hover interaction state. run loops inside
 * awaitPointerEventScope for as long as the calling coroutine is active, reading each event at the
 * Main pass; every other event type is ignored. State changes are launched in the separate scope,
 * so the pointer loop goes straight back to waiting.
 */
package app.sdk

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HoverCollectJob(
    private val scope: CoroutineScope,
    private val interactionSource: MutableInteractionSource,
    private val hoverState: MutableState<HoverInteraction?>,
) {
    suspend fun run(pointerScope: PointerInputScope) {
        // Captured outside awaitPointerEventScope so the loop condition can check cancellation of
        // the caller from within the restricted scope.
        val currentContext = coroutineContext
        pointerScope.awaitPointerEventScope {
            while (currentContext.isActive) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                when (event.type) {
                    PointerEventType.Enter -> {
                        scope.launch {
                            interactionSource.initializeState(hoverState)
                        }
                    }
                    PointerEventType.Exit -> {
                        scope.launch {
                            interactionSource.clearState(hoverState)
                        }
                    }
                }
            }
        }
    }
}
