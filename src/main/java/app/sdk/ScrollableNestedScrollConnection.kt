package app.sdk

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A nested scroll connection that hands leftover scroll deltas and fling velocities to the
 * scrolling logic when enabled, and tracks whether a nested fling is running.
 */
class ScrollableNestedScrollConnection(val scrollStateRef: State<ScrollingLogic>, val enabled: Boolean) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.Fling) {
            // Only marks the fling as running; nothing is consumed before the child scrolls.
            scrollStateRef.value.isNestedFlinging.value = true
        }

        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // When disabled, nothing of the leftover delta is consumed.
        return if (enabled) scrollStateRef.value.performRawScroll(available) else Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Consumed velocity is the available velocity minus what the animation leaves over.
        val result = if (enabled) available - scrollStateRef.value.doFlingAnimation(available) else Velocity.Zero
        // Cleared after the fling animation ends, including when disabled, so the flag set in
        // onPreScroll never stays on.
        scrollStateRef.value.isNestedFlinging.value = false
        return result
    }
}
