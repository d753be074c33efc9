/*
 * Animates a size toward a target and reports the start size and final size only when the
 * animation finishes.
 */
package app.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntSize

suspend fun animateTo(
    anim: Animatable<IntSize, AnimationVector2D>,
    startSize: IntSize,
    targetSize: IntSize,
    animSpec: AnimationSpec<IntSize>,
    onSizeChanged: ((IntSize, IntSize) -> Unit)?
) {
    val result = anim.animateTo(targetSize, animSpec)
    // A run that ends at a bound instead of finishing skips the callback.
    if (result.endReason == AnimationEndReason.Finished) {
        onSizeChanged?.invoke(
            startSize,
            result.endState.value
        )
    }
}
