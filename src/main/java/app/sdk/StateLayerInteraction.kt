/*
 * Suspends while calling animateTo(0f) on the state layer's c member with the stored spec.
 */
package app.sdk

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ripple.StateLayer

class StateLayerInteraction(
    private val stateLayer: StateLayer,
    private val animatable: AnimationSpec<Float>,
) {
    suspend operator fun invoke() {
        stateLayer.c.animateTo(0f, animatable)
    }
}
