/*
 * Builds the card details sheet's data stream and handles its taps. revealedCardDetails takes the
 * first settled result of the cached cards, then switches to the PAN request for that card, and
 * emits Loading before anything else. The number comes out in groups of four, e.g.
 * "1234567812345678" becomes "1234 5678 1234 5678". handleEvents collects the view model's events
 * in its scope, and each copy reads the view model's current value, so it copies what is shown at
 * the moment of the tap.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/** The card details sheet's loading and taps, for [CardDetailsViewModel]. */
object CardDetailsViewModelSteps {
    /**
     * The account's card in use, then its number, expiry and CVV through a one-off token
     * (AccountsRepository.getCardPan); an account with no card fails with an IgnorableException.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun revealedCardDetails(repository: AccountsRepository): Flow<Resource<CardDetails>> =
        repository.getCards(CachePolicy.CACHE_IF_PRESENT)
            .map { cards -> cardOf(cards) { it.status != CardStatus.OTHER } }
            .filter { it !is Resource.Loading }
            .take(1)
            .flatMapConcat { card ->
                when (card) {
                    is Resource.Success -> repository.getCardPan(card.data).map { pan ->
                        pan.map { CardDetails(it.pan.chunked(4).joinToString(" "), it.expiry, it.cvv2) }
                    }
                    else -> flowOf(Resource.Failure((card as Resource.Failure).error))
                }
            }
            .onStart { emit(Resource.Loading()) }

    /**
     * Each emitted card detail maps to just its CVV.
     */
    @JvmStatic
    fun cvvOf(details: Flow<CardDetails>): Flow<String> = details.map { it.cvv }

    /** A copy puts the shown value on the clipboard; a change of source asks for the card's payment mode. */
    @JvmStatic
    fun handleEvents(viewModel: CardDetailsViewModel) {
        viewModel.viewModelScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    // The spaces added for display are removed, so the copied number is one
                    // unbroken string.
                    CardDetailsViewModel.UiEvent.CopyCardNumber ->
                        copy(viewModel, R.string.card_details_card_number, viewModel.cardNumber.value?.replace(" ", ""))
                    CardDetailsViewModel.UiEvent.CopyExpiry -> copy(viewModel, R.string.card_details_expiry, viewModel.expiry.value)
                    CardDetailsViewModel.UiEvent.CopyCvv -> copy(viewModel, R.string.card_details_cvv, viewModel.cvv.value)
                    // No value is needed; the signal alone asks for the payment mode.
                    CardDetailsViewModel.UiEvent.ChangeSource -> viewModel.paymentModeChannel.post(Unit)
                }
            }
        }
    }

    private fun copy(viewModel: CardDetailsViewModel, label: Int, text: String?) {
        // Nothing is copied while a value is still null, e.g. before the details have loaded.
        text ?: return
        val clipboard = viewModel.currentContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's label is the field's own string resource.
        clipboard.setPrimaryClip(ClipData.newPlainText(viewModel.getStringRes(label), text))
    }
}
