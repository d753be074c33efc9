/*
 * Drives a fling by running a decay animation from the initial velocity, scrolling by each frame's
 * change in animated offset and returning the velocity left when the animation stops.
 */
package app.sdk

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

class DefaultFlingBehavior(
    private val flingDecay: DecayAnimationSpec<Float>
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // Velocities of magnitude 1 or less skip the animation and are returned unchanged.
        if (abs(initialVelocity) > 1f) {
            var velocityLeft = initialVelocity
            var lastValue = 0f
            AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
            ).animateDecay(flingDecay) {
                // E.g. animated values 0, 12.5, 20 give deltas 12.5 then 7.5.
                val delta = value - lastValue
                val consumed = scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // avoid rounding errors and stop if anything is unconsumed
                if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
            }
            // Nonzero after an early cancel, so the leftover velocity can be passed on.
            return velocityLeft
        }
        return initialVelocity
    }
}
