package app.sdk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FocusStateCollector(
    private val interactionSource: InteractionEventSource,
    private val isFocusedState: MutableState<Boolean>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This holds one entry per FocusGained without a matching FocusLost, and the field counts
        // as focused while any remain.
        val focusInteractions = ArrayList<FocusGained>()
        val source = interactionSource.interactions

        val focusEmitter = FocusInteractionEmitter(focusInteractions, isFocusedState)
        source.collect(focusEmitter)
    }

    class FocusInteractionEmitter(
        private val focusInteractions: MutableList<FocusGained>,
        private val isFocusedState: MutableState<Boolean>,
    ) : FlowCollector {
        override suspend fun emit(value: Any?) {
            // A FocusLost whose gain was never recorded changes nothing; other events just
            // recompute the state.
            when (val interaction = value as InteractionEvent) {
                is FocusGained -> focusInteractions.add(interaction)
                is FocusLost -> focusInteractions.remove(interaction.focus)
                else -> {}
            }

            isFocusedState.value = focusInteractions.isNotEmpty()
        }
    }
}
