/*
 * Animates a button's elevation to a new target, first inferring from the animatable's current
 * target which interaction produced it, then passing that previous interaction and the new one to
 * animateElevation.
 */
package app.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.DefaultButtonElevation
import androidx.compose.material.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class DefaultButtonElevationAnimation(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val buttonElevation: DefaultButtonElevation,
    private val target: Dp,
    private val interaction: Interaction?
) {
    suspend fun animate() {
        // the interaction that led to the elevation currently being animated towards
        val lastInteraction = when (animatable.targetValue) {
            // Branches compare Dp values in order, so if two configured elevations are equal the
            // earlier branch wins, e.g. pressed and hovered both 8.dp yields a Press; any other
            // target, such as the resting elevation, gives null.
            buttonElevation.pressedElevation -> {
                PressInteraction.Press(Offset.Zero)
            }
            buttonElevation.hoveredElevation -> {
                HoverInteraction.Enter()
            }
            buttonElevation.focusedElevation -> {
                FocusInteraction.Focus()
            }
            else -> null
        }
        animatable.animateElevation(target, lastInteraction, interaction)
    }
}
