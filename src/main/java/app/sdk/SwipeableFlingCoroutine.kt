/*
 * Turns a fling velocity into a launch: invoking it with a scope starts a child coroutine that
 * flings the swipeable state and returns right away, without waiting for the fling to finish.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeableFlingCoroutine(private val state: SwipeableState<Any?>) : suspend CoroutineScope.(velocity: Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, t: Float) {
        scope.launch(block = FlingBlock(t))
    }

    inner class FlingBlock(private val velocity: Float) : suspend CoroutineScope.() -> Unit {
        override suspend operator fun invoke(scope: CoroutineScope) {
            state.fling(velocity)
        }
    }
}
