/*
 * Loads the card details on backgroundWorkContext and publishes them on viewModelScope's context.
 * CardDetailsOnCreate switches to the background context, LoadCardDetails reads
 * virtualCardCapability.currentState() there, and UpdateCardState then writes that snapshot into
 * selectedCardFlow from viewModelScope's context.
 */
package app.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

class CardDetailsOnCreate(
    private val viewModel: DigitalFirstCardDetailsViewModel
) {
    suspend operator fun invoke() {
        withContext(viewModel.backgroundWorkContext) {
            LoadCardDetails(viewModel).invoke()
        }
    }
    
    class LoadCardDetails(
        private val viewModel: DigitalFirstCardDetailsViewModel
    ) {
        suspend operator fun invoke() {
            val cardDetails = viewModel.virtualCardCapability.currentState()
            withContext(viewModel.viewModelScope.coroutineContext) {
                UpdateCardState(viewModel, cardDetails).invoke()
            }
        }
        
        class UpdateCardState(
            private val viewModel: DigitalFirstCardDetailsViewModel,
            private val cardDetails: CardDetailsState
        ) {
            operator fun invoke() {
                viewModel.selectedCardFlow.value = cardDetails
            }
        }
    }
}
