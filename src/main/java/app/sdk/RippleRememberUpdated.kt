/*
 * Routes interactions from an InteractionSource to a ripple: presses start or end a ripple on the
 * RippleNode, while hover, focus and drag feed a state layer. The layer keeps a list of active
 * interactions, each end event removing its matching start, and the last entry still present
 * decides the highlight. When that entry changes, an animation is launched in the collecting
 * scope.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.collectInteractions(
    source: InteractionSource,
    rippleNode: RippleNode
) {
    source.interactions.collect { interaction ->
        when (interaction) {
            is PressInteractionPress -> rippleNode.handlePressStart(interaction, this)
            is PressInteractionRelease -> rippleNode.handlePressEnd(interaction.start)
            is PressInteractionCancel -> rippleNode.handlePressEnd(interaction.start)
            else -> rippleNode.stateLayer.handleStateLayer(interaction, this)
        }
    }
}

private fun StateLayer.handleStateLayer(interaction: Interaction, scope: CoroutineScope) {
    when (interaction) {
        is HoverInteractionEnter -> interactions.add(interaction)
        is HoverInteractionExit -> interactions.remove(interaction.enter)
        is FocusInteractionFocus -> interactions.add(interaction)
        is FocusInteractionUnfocus -> interactions.remove(interaction.focus)
        is DragInteractionStart -> interactions.add(interaction)
        is DragInteractionEnd -> interactions.remove(interaction.start)
        is DragInteractionCancel -> interactions.remove(interaction.start)
        // Other interactions leave the state layer untouched
        else -> return
    }
    // Reached only for the hover, focus and drag events above, after the list has been updated.
    updateStateLayer(interaction, scope)
}

private fun StateLayer.updateStateLayer(interaction: Interaction, scope: CoroutineScope) {
    // The most recent interaction still active decides the layer
    val lastInteraction = interactions.lastOrNull()

    if (currentInteraction != lastInteraction) {
        if (lastInteraction != null) {
            // Example: a focus arriving while a hover is active becomes the last entry, so
            // focusedAlpha is animated in with the 45 ms tween.
            val targetAlpha = when (interaction) {
                is HoverInteractionEnter -> values.value.hoveredAlpha
                is FocusInteractionFocus -> values.value.focusedAlpha
                is DragInteractionStart -> values.value.draggedAlpha
                else -> 0f
            }
            val tween = when (lastInteraction) {
                is HoverInteractionEnter -> NonInteractiveTween
                is FocusInteractionFocus -> TweenSpec<Float>(durationMillis = 45, easing = StandardEasing)
                is DragInteractionStart -> TweenSpec<Float>(durationMillis = 45, easing = StandardEasing)
                else -> NonInteractiveTween
            }
            scope.launch {
                animateIn(this@updateStateLayer, targetAlpha, tween)
            }
        } else {
            // With nothing left active, the tween depends on the interaction being left: only a
            // drag fades out over 150 ms.
            val tween = when (currentInteraction) {
                is DragInteractionStart -> TweenSpec<Float>(durationMillis = 150, easing = StandardEasing)
                else -> NonInteractiveTween
            }
            scope.launch {
                animateOut(this@updateStateLayer, tween)
            }
        }
        // Stored after launching, so the next event is compared against the layer's new state.
        currentInteraction = lastInteraction
    }
}
