/*
 * When enabled is false, calls clearState on scope with the stored hover-enter state; when enabled
 * is true, execute returns without doing anything.
 */
package app.sdk

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

class HoverContinuation(
    private val enabled: Boolean,
    private val interactionSource: MutableState<HoverInteraction.Enter?>,
    private val scope: MutableInteractionSource,
) {
    suspend fun execute() {
        if (!enabled) {
            scope.clearState(interactionSource)
        }
    }
}
