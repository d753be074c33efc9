/*
 * Runs the offset animation until it finishes, then clears the state's animating flag.
 */
package app.sdk

class AnimatedOffsetCoroutine(
    private val state: AnimatedOffsetState
) {
    suspend operator fun invoke() {
        state.animatable.animateTo(state.offset)
        state.isAnimating.value = false
    }
}
