/*
 * Each emitted Card turns off retry and marks an action in flight.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private suspend fun ReplacementCardConfirmationViewModel.collect(flow: Flow<Card>) {
    flow.collect {
        _canRetryState.value = false
        _actionInFlightState.value = true
    }
}
