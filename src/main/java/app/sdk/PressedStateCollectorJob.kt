/*
 * Collects the source's interactions with a fresh press list, so pressedState is true while any
 * press is held.
 */
package app.sdk

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

suspend fun collectPressedState(interactionSource: InteractionSource, pressedState: MutableState<Boolean>) {
    interactionSource.interactions.collect(PressInteractionCollector(ArrayList(), pressedState))
}
