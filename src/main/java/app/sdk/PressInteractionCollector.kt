/*
 * Tracks presses that are still held. Each Press is kept until its matching Release or Cancel
 * removes it, and the shared state stays true while any remain, so overlapping presses keep it
 * true until the last one ends.
 */
package app.sdk

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PressInteractionCollector(
    private val items: MutableList<PressInteraction.Press>,
    private val pressedState: MutableState<Boolean>
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> items.add(value)
            is PressInteraction.Release -> items.remove(value.press)
            is PressInteraction.Cancel -> items.remove(value.press)
        }
        pressedState.value = items.isNotEmpty()
    }
}
