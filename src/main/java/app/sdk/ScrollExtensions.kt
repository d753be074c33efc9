/*
 * These scroll helpers run inside a default-priority scroll block and return the amount the state
 * actually consumed.
 */
package app.sdk

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState

suspend fun ScrollableState.animateScrollBy(value: Float, animationSpec: AnimationSpec<Float> = spring()): Float {
    var consumed = 0f
    scroll(MutatePriority.Default) {
        // Each frame scrolls only the gap between the animated value and what has been consumed so
        // far. For example, at an animated value of 40 with 30 consumed, it scrolls 10, so hitting
        // an edge makes the result fall short of value.
        animate(0f, value, animationSpec = animationSpec) { currentValue, _ ->
            consumed += scrollBy(currentValue - consumed)
        }
    }
    return consumed
}

suspend fun ScrollableState.animateScrollByScope(value: Float): Float {
    var consumed = 0f
    scroll(MutatePriority.Default) {
        consumed = scrollBy(value)
    }
    return consumed
}
