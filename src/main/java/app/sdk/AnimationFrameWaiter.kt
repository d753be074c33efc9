package app.sdk

import androidx.compose.runtime.withFrameNanos

// Suspends until the next frame of the context's frame clock and runs the block with its time.
fun <R> awaitAnimationFrame(block: (frameTime: Long) -> R): suspend () -> R = {
    withFrameNanos(block)
}
