package app.sdk

import androidx.compose.runtime.MutableState

/**
 * If a focus is held, emits a [FocusRequest] for it through the interaction source
 * (when there is one) and then clears the held focus.
 */
public class FocusRequestJob(private val onFocus: InteractionSource?, private val focusStateSource: MutableState<FocusState?>) {

    public suspend operator fun invoke() {
        val sceneStateInput = focusStateSource.getValue()
        if (sceneStateInput != null) {
            val decision = FocusRequest(sceneStateInput)
            onFocus?.emit(decision)
            // The held focus is cleared even without an interaction source, so a repeat call does
            // nothing until a new focus is set.
            focusStateSource.setValue(null)
        }
    }
}
