/*
 * Keeps a shared hover flag for Compose: it collects a source's interactions until cancelled and
 * sets the flag true while at least one hover enter has not yet met its exit.
 */
package app.sdk

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class HoverStateSuspendFunction(
    private val interactionSource: InteractionSource,
    private val isHovered: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Open enters are kept so that overlapping hovers only clear the flag once every enter has
        // been removed by its own exit.
        val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
        interactionSource.interactions.collect { interaction ->
            if (interaction is HoverInteraction.Enter) {
                hoverInteractions.add(interaction)
            } else if (interaction is HoverInteraction.Exit) {
                hoverInteractions.remove(interaction.enter)
            }
            isHovered.value = !hoverInteractions.isEmpty()
        }
    }
}
