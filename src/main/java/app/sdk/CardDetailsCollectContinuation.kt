/*
 * Pushes each CardState from the source flow into pendingCardState, in order, until the source
 * completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal suspend fun DigitalFirstCardDetailsViewModel.collectCardDetailsState(source: Flow<CardState>) {
    source
        .collect { cardState ->
            pendingCardState.update(cardState)
        }
}
