/*
 * Tracks whether a component is focused by collecting its interaction stream and keeping a list of
 * focus events that are still open. The Boolean state is true while that list has entries.
 * Invoking suspends for as long as the interaction flow keeps emitting.
 */
package app.sdk

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FocusStateCollector(
    private val interactionSource: InteractionSource,
    private val isFocusedState: MutableState<Boolean>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val focusInteractions = ArrayList<FocusInteraction.Focus>()
        val source = interactionSource.interactions

        val focusEmitter = FocusInteractionEmitter(focusInteractions, isFocusedState)
        source.collect(focusEmitter)
    }

    class FocusInteractionEmitter(
        private val focusInteractions: MutableList<FocusInteraction.Focus>,
        private val isFocusedState: MutableState<Boolean>,
    ) : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            when (val interaction = value) {
                is FocusInteraction.Focus -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
                else -> {}
            }

            // This is recomputed after every interaction, including unrelated ones. For example,
            // two Focus events followed by one matching Unfocus leave one entry, so the state
            // stays true.
            isFocusedState.value = focusInteractions.isNotEmpty()
        }
    }
}
