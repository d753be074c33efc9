/*
 * Animates a scroll by reverseDistance when reverse is true and by distance otherwise, and
 * suspends until that animation finishes.
 */
package app.sdk

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun scrollableAnimateCoroutine(reverse: Boolean, state: ScrollState, reverseDistance: Float, distance: Float) {
    if (reverse) {
        (state as ScrollableState).animateScrollBy(reverseDistance)
    } else {
        (state as ScrollableState).animateScrollBy(distance)
    }
}
