/*
 * Waits for taps in the given pointer scope and calls onDismiss on each one, until the gesture
 * coroutine is cancelled.
 */
package app.sdk

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ScrimDismissContinuation(
    private val onDismiss: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = {
                onDismiss()
            },
        )
    }
}
