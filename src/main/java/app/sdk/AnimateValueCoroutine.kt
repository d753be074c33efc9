/*
 * Feeds animation targets from a channel into an Animatable, launching one child coroutine in the
 * given scope for each target taken. The loop suspends in hasNext until a value arrives and ends
 * only when the channel is closed. The spec and the end callback are read through State objects,
 * so each launch uses their values at that moment.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimateValueCoroutine<T, V : androidx.compose.animation.core.AnimationVector>(
    private val sourceIterable: kotlinx.coroutines.channels.Channel<T>,
    private val animatable: androidx.compose.animation.core.Animatable<T, V>,
    private val targetState: androidx.compose.runtime.State<androidx.compose.animation.core.AnimationSpec<T>>,
    private val onEnd: androidx.compose.runtime.State<kotlin.Function1<T, kotlin.Unit>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = sourceIterable.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Skip to the most recent queued target, if any
            val value0 = sourceIterable.tryReceive().getOrNull() ?: next
            scope.launch {
                // A target equal to the one already being animated toward starts no new animation
                // and does not fire onEnd.
                if (value0 == animatable.targetValue) return@launch
                // Starting animateTo cancels any animation still running on the same Animatable,
                // so that earlier coroutine never reaches its onEnd call.
                animatable.animateTo(value0, targetState.value)
                onEnd.value?.invoke(animatable.value)
            }
        }
    }

}
