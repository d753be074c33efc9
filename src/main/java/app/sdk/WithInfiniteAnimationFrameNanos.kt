/*
 * Suspends until the next frame of the context's monotonic frame clock, then returns block's
 * result for that frame's time in nanoseconds.
 */
package app.sdk

import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
internal suspend inline fun <R> withInfiniteAnimationFrameNanos(
    crossinline block: (frameTimeNanos: Long) -> R
): R = coroutineContext.monotonicFrameClock.withFrameNanos { block(it) }
