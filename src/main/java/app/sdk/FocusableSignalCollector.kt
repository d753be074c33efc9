package app.sdk

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Emits an unfocus interaction for the last recorded focus, if there is one, and then clears it.
 */
suspend fun CoroutineScope.FocusableSignalCollector(
    /** Source that receives the unfocus interaction, if any. */
    focus: MutableInteractionSource?,
    /** The last focus interaction that has not been ended yet. */
    focusState: MutableState<FocusInteraction.Focus?>
) {
    // Does nothing without a pending focus; the state is cleared even when focus is null, so a
    // focus is never ended twice.
    focusState.value?.let { emitter ->
        focus?.emit(FocusInteraction.Unfocus(emitter))
        focusState.value = null
    }
}
