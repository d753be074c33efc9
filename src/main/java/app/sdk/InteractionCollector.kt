/*
 * Keeps a list of the interactions that are currently active. Each hover enter, focus and press is
 * added when it arrives. The matching exit, unfocus, release or cancel removes the start event it
 * refers to, so the list shrinks as each gesture ends. Other interaction types leave the list
 * unchanged.
 */
package app.sdk

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionCollector(
    private val interactions: MutableList<Interaction>
) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is HoverInteraction.Enter -> {
                interactions.add(value)
            }
            is HoverInteraction.Exit -> {
                interactions.remove(value.enter)
            }
            is FocusInteraction.Focus -> {
                interactions.add(value)
            }
            is FocusInteraction.Unfocus -> {
                interactions.remove(value.focus)
            }
            is PressInteraction.Press -> {
                interactions.add(value)
            }
            is PressInteraction.Release -> {
                interactions.remove(value.press)
            }
            is PressInteraction.Cancel -> {
                // A cancelled press is removed just as a released one is.
                interactions.remove(value.press)
            }
        }
    }
}
