/*
 * Per-frame callback that advances every animated value of an InfiniteTransition. The first
 * frame's time becomes the transition's zero. Each unfinished value gets its own start time the
 * first frame after startPending is set, and its value is computed from time since then. Example:
 * first frame at 1000 gives elapsed 0; a frame at 5000 gives 4000, and a value pending then gets
 * startTime 4000, so it plays from 0. isRunning goes false once every value is finished.
 */
package app.sdk

class FrameListener(private val receiver: InfiniteTransition) : Function1<Long, Unit> {
    override fun invoke(nanos: Long) {
        var isFinished: Boolean
        // Long.MIN_VALUE means no frame has been seen yet.
        if (receiver.playTimeNanos == Long.MIN_VALUE) {
            receiver.playTimeNanos = nanos
        }
        val playTimeNanos = nanos - receiver.playTimeNanos
        val animations = receiver.animations
        val size = animations.size
        var allFinished = true
        if (size > 0) {
            var lastIndex = 0
            val content = animations.content
            do {
                val infiniteTransition = content[lastIndex] as InfiniteTransition.AnimatedValue<Any?, AnimatedVector>
                if (!infiniteTransition.isFinished) {
                    receiver.hasStarted.value = false
                    if (infiniteTransition.startPending) {
                        infiniteTransition.startPending = false
                        infiniteTransition.startTime = playTimeNanos
                    }
                    val playTimeNanos = playTimeNanos - infiniteTransition.startTime
                    infiniteTransition.valueState.value = infiniteTransition.animation.getValueFromNanos(playTimeNanos)
                    isFinished = AnimationUtils.isFinished(infiniteTransition.animation, playTimeNanos)
                    infiniteTransition.isFinished = isFinished
                }
                // Checked after the update, so a value that ends on this frame already counts as
                // finished.
                if (!infiniteTransition.isFinished) {
                    allFinished = false
                }
                lastIndex++
            } while (lastIndex < size)
        }
        receiver.isRunning.value = !allFinished
    }
}
