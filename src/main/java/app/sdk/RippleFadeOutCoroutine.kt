/*
 * Launches a 150 ms linear fade of the ripple alpha to zero in the given scope, returning the Job
 * so callers can cancel or join it.
 */
package app.sdk

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RippleFadeOutCoroutine(
    private val rippleState: RippleAnimationState
) {
    fun fadeOut(scope: CoroutineScope): Job {
        return scope.launch {
            rippleState.alpha.animateTo(
                0f,
                tween(durationMillis = 150, easing = LinearEasing)
            )
        }
    }
}
