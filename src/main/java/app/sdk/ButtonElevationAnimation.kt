/*
 * Sets an Animatable elevation straight to a fixed value, given as a plain Float and wrapped in
 * Dp, with no animation between values.
 */
package app.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

class ButtonElevationAnimation(private val elevationAnimatable: Animatable<Dp, AnimationVector1D>, private val targetElevation: Float) {
    // Jumps straight to the target elevation without animating
    suspend fun animateElevation() {
        val elevation = Dp(targetElevation)
        elevationAnimatable.snapTo(elevation)
    }
}
