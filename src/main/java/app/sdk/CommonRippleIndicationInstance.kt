/*
 * Draws press ripples for a Compose indication. Each press adds a RippleAnimation to a snapshot
 * state map, keyed by that press, and starts a coroutine in the caller's scope that runs the
 * animation and then removes the entry. drawIndication draws the content, then the state layer,
 * then each ripple as a circle whose radius, center and alpha follow the animation's progress
 * values. Adding a ripple first asks every running ripple to finish, while removeRipple asks only
 * the matching press's ripple to finish. When the instance is forgotten or abandoned, the map is
 * cleared.
 */
package app.sdk

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

class CommonRippleIndicationInstance(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val alpha: State<RippleAlpha>,
) : RippleIndicationInstance(alpha, bounded), RememberObserver {
    /**
     * Keying by the press lets removeRipple find the animation for the same press.
     */
    private val ripples = SnapshotStateMap<PressInteraction.Press, RippleAnimation>()

    override fun onRemembered() {}

    override fun ContentDrawScope.drawIndication() {
        val currentColor = color.value
        drawContent()
        drawStateLayer(radius, currentColor)

        for ((_, ripple) in ripples) {
            val pressedAlpha = alpha.value.pressedAlpha
            // A zero pressed alpha would draw an invisible circle, so the ripple is skipped.
            if (pressedAlpha == 0.0f) {
                continue
            }
            val rippleColor = currentColor.copy(alpha = pressedAlpha)

            // Start and target geometry are resolved lazily on the first draw
            if (ripple.startRadius == null) {
                // The start radius is 30% of the larger side, so a 100x40 area gives 30.
                ripple.startRadius = max(size.width, size.height) * 0.3f
            }
            if (ripple.targetRadius == null) {
                ripple.targetRadius = if (ripple.radius.isUnspecified) {
                    getRippleEndRadius(ripple.bounded, size)
                } else {
                    ripple.radius.toPx()
                }
            }
            if (ripple.origin == null) {
                // Unbounded ripples get a null origin in addRipple, so they start from the center.
                ripple.origin = center
            }
            if (ripple.targetCenter == null) {
                ripple.targetCenter = Offset(size.width / 2.0f, size.height / 2.0f)
            }

            // A ripple asked to finish before fading in completely is drawn fully opaque
            val alphaFraction = if (ripple.finishRequested.value && !ripple.finishedFadingIn.value) {
                1.0f
            } else {
                ripple.animatedAlpha.value
            }
            // With a start of 30, a target of 60 and radius progress 0.5, the circle is drawn at
            // 45.
            val currentRadius = lerp(ripple.startRadius!!, ripple.targetRadius!!, ripple.animatedRadiusPercent.value)
            val origin = ripple.origin!!
            val targetCenter = ripple.targetCenter!!
            val circleCenter = Offset(
                lerp(origin.x, targetCenter.x, ripple.animatedCenterPercent.value),
                lerp(origin.y, targetCenter.y, ripple.animatedCenterPercent.value),
            )
            // The pressed alpha is scaled by the fade value, so 0.2 × 0.5 gives 0.1.
            val modulatedColor = rippleColor.copy(alpha = rippleColor.alpha * alphaFraction)

            if (ripple.bounded) {
                // The clip keeps bounded ripples inside the drawing bounds.
                clipRect {
                    drawCircle(modulatedColor, currentRadius, circleCenter)
                }
                continue
            }
            drawCircle(modulatedColor, currentRadius, circleCenter)
        }
    }

    override fun onForgotten() {
        ripples.clear()
    }

    override fun onAbandoned() {
        ripples.clear()
    }

    override fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        // Finish any ripples that are still running
        for ((_, ripple) in ripples) {
            // The flag is set as well as the deferred being completed, because drawIndication
            // reads the flag to decide whether to skip the fade-in.
            ripple.finishRequested.value = true
            ripple.finishSignalDeferred.complete(Unit)
        }

        // Only bounded ripples start at the touch point.
        val origin = if (bounded) interaction.pressPosition else null
        val rippleAnimation = RippleAnimation(origin, radius, bounded)
        ripples[interaction] = rippleAnimation

        scope.launch {
            try {
                rippleAnimation.animate()
            } finally {
                // Removing the entry in finally drops the ripple even when the scope is cancelled
                // mid-animation.
                ripples.remove(interaction)
            }
        }
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        val rippleAnimation = ripples[interaction]
        // A press with no entry, because it already finished or was never added, is ignored.
        if (rippleAnimation != null) {
            rippleAnimation.finishRequested.value = true
            rippleAnimation.finishSignalDeferred.complete(Unit)
        }
    }
}
