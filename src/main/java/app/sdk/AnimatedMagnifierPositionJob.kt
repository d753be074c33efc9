/*
 * Keeps a magnifier's animated offset following a changing position. Reads of the position
 * provider are turned into a flow, and each emitted offset goes to PositionEmitter.
 * PositionEmitter animates toward the new offset in a separate coroutine when both offsets are
 * specified and differ by the compared value, and snaps otherwise.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimatedMagnifierPositionJob(
    private val position: ValueProvider7<Offset>,
    private val magnifier: AnimatableValue<Offset, AnimationVector2D>
) {
    class PositionProvider(private val position: ValueProvider7<Offset>) : () -> Offset {
        override fun invoke(): Offset = Offset(position.value.packedValue)
    }

    suspend fun collectPositions(scope: CoroutineScope) {
        // This suspends for as long as the observed flow keeps emitting.
        observeAsFlow(PositionProvider(position)).collect(PositionEmitter(magnifier, scope))
    }

    class PositionEmitter(
        private val magnifier: AnimatableValue<Offset, AnimationVector2D>,
        private val scope: CoroutineScope
    ) : FlowCollector3<Offset> {
        override suspend fun emit(itemNew: Offset) {
            if (magnifier.value.isSpecified &&
                itemNew.isSpecified &&
                Offset.d(magnifier.value.packedValue) != Offset.d(itemNew.packedValue)
            ) {
                // Launching keeps emit from waiting for the animation, so the next position can be
                // collected while it runs.
                scope.launch {
                    MagnifierPositionEmitter(magnifier, itemNew.packedValue).run()
                }
            } else {
                // Unspecified offsets, and offsets whose compared values are equal, are set
                // directly without animating.
                magnifier.snapTo(Offset(itemNew.packedValue))
            }
        }
    }
}
