/*
 * Plays one fade-out of a cursor: the alpha jumps to fully opaque, then animates down to
 * transparent using cursorAnimationSpec.
 */
package app.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class CursorBlinkContinuation(
    private val alpha: Animatable<Float, AnimationVector1D>,
) {
    suspend fun execute() {
        alpha.snapTo(1f)
        alpha.animateTo(
            targetValue = 0f,
            animationSpec = cursorAnimationSpec,
        )
    }
}
