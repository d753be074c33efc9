/*
 * Builds the per-frame callback for an Animatable run. Each frame syncs the animatable's state.
 * When the value falls outside the bounds, it writes the clamped value to both states, calls the
 * block, cancels the animation and sets the flag.
 */
package app.sdk

fun RunAnimationFrame(
    animatable: Animatable<Any, AnimationVector>,
    animationState: AnimationState<Any, AnimationVector>,
    block: ((Animatable<Any, AnimationVector>) -> Unit)?,
    boundReachedFlag: BoundReachedFlag
): AnimationScope<Any, AnimationVector>.() -> Unit = {
            updateState(animatable.state)

    val clampedValue = animatable.clamp(valueState.value)
    if (clampedValue == valueState.value) {
        block?.invoke(animatable)
    } else {
        animatable.state.valueState.value = clampedValue
        animationState.valueState.value = clampedValue
        block?.invoke(animatable)
        cancelAnimation()
        boundReachedFlag.reached = true
    }
}
