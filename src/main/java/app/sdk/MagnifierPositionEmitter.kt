/*
 * Holds one target offset. Emit suspends while the animatable moves to it with the shared position
 * spec and returns once that animation ends.
 */
package app.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

/**
 * Animates the magnifier towards a new position.
 */
class MagnifierPositionEmitter(
    private val animatable: Animatable<Offset, AnimationVector2D>,
    private val position: Offset,
) {
    suspend fun emit() {
        animatable.animateTo(
            targetValue = position,
            animationSpec = MagnifierAnimations.positionSpec,
        )
    }
}
