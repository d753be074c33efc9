/*
 * Fades a ripple in by launching three concurrent animations on the given scope, each taking one
 * alpha step of the state to 1: step 1 in 75 ms, and steps 2 and 3 in 225 ms with different
 * easings.
 */
package app.sdk

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RippleFadeInCoroutine(
    private val scope: CoroutineScope,
    private val animation: RippleAnimationState
) {
    /**
     * Plays the fade in animation and returns the job of the last animation started.
     */
    fun fadeIn(): Job {
        scope.launch {
            animation.alphaStep1.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 75,
                    easing = rippleEasing
                )
            )
        }
        scope.launch {
            animation.alphaStep2.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 225,
                    easing = rippleEasingAlt
                )
            )
        }
        // Only this job is returned; awaiting it covers the 225 ms third step, and the other two
        // launches go untracked.
        return scope.launch {
            animation.alphaStep3.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 225,
                    easing = rippleEasing
                )
            )
        }
    }
}
