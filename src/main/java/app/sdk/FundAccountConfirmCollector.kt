/*
 * Clears the view model's value state with null and sets its processing flag to true for each
 * collected unit.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow


suspend fun Flow<Unit>.collectFundAccountConfirm(currentState: AuFundAccountConfirmationViewModel) {
    collect {
        currentState.mutableValueState.emit(null)
        currentState.isProcessingState.value = true
    }
}
