/*
 * Runs an animation on an Animatable from its current value and the given velocity, and returns
 * the final state with an end reason. The frame callback can clamp the value and set a shared
 * flag, which gives BoundReached instead of Finished. Both a normal end and a cancellation reset
 * the velocity, the frame time and the running flag.
 */
package app.sdk

import java.util.concurrent.CancellationException

suspend fun Animatable<Any, AnimationVector>.run(
    initialVelocity: Any,
    animation: Animation<Any, AnimationVector>,
    startTime: Long,
    block: ((Animatable<Any, AnimationVector>) -> Unit)?
): AnimationResult<Any, AnimationVector> {
    try {
        val state = state
        typeConverter
            .convertToVector(initialVelocity)
            .also {
                state.velocityVector = it
            }
        // The target and the running flag are published before the first frame runs.
        targetValueState.value = animation.targetValue
        isRunningState.value = true

        val animationState = AnimationState(
            typeConverter = state.typeConverter,
            initialValue = state.valueState.value,
            initialVelocityVector = state.velocityVector.copy(),
            lastFrameTimeNanos = state.lastFrameTimeNanos,
            finishedTimeNanos = Long.MIN_VALUE,
            isRunning = state.isRunning
        )
        // Set by the frame callback when it clamps a value and cancels the animation.
        val boundReachedFlag = BoundReachedFlag()
        animate(
            initialState = animationState,
            animationSpec = animation,
            from = startTime,
            animationScope = RunAnimationFrame(this, animationState, block, boundReachedFlag)
        )
        val endReason = if (boundReachedFlag.reached) {
            AnimationEndReason.BoundReached
        } else {
            AnimationEndReason.Finished
        }
        // The animation is over: clear the velocity and frame time and stop running
        state.velocityVector.reset()
        state.lastFrameTimeNanos = Long.MIN_VALUE
        isRunningState.value = false
        return AnimationResult(animationState, endReason)
    } catch (e: CancellationException) {
        // The same cleanup runs on cancellation, so the animatable is not left marked as running;
        // the exception is then rethrown.
        state.velocityVector.reset()
        state.lastFrameTimeNanos = Long.MIN_VALUE
        isRunningState.value = false
        throw e
    }
}
