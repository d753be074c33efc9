/*
 * Turns the repayment cards held in a StateHolder into display items, and also provides a header
 * string and click events for a list screen. Cards flow from cardsState.source through
 * RepaymentCardsFlow, which keeps only active cards from one issuer and maps each one to a
 * RepaymentCardItem using the view model's context and feature flag. headerText combines those
 * items with the loading flag, and onCardClicked pushes the tapped id onto the event flow.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

import coil.ImageLoader

class RepaymentCardsListViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val pnplRepository: PnplRepository,
    featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "repayment_cards_list"

    /**
     * Bound to viewModelScope; its source, loading and resource flows feed cardsFlow, isLoading
     * and cards.
     */
    val cardsState = StateHolder<List<RepaymentCard>>(viewModelScope)

    // Feature flag
    val isRepaymentCardsEnabled: Boolean =
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_REPAYMENT_CARDS_ENABLED)

    // Active cards mapped to list items
    val cardsFlow: Flow<List<RepaymentCardItem>> =
        RepaymentCardsFlow(cardsState.source, this)

    val isLoading = cardsState.loading

    // The "add" header is shown only while the list is empty and nothing is loading
    val headerText: Flow<String> = combine(cardsFlow, isLoading) { cards, loading ->
        getString(
            if (cards.isEmpty() && !loading) R.string.repayment_cards_list_add
            else R.string.repayment_cards_list_connected_card
        )
    }

    val cards = cardsState.resource.stateInViewModel(this, logger)

    val mutableEvents = eventFlow<String>()
    val events = mutableEvents

    /** A tapped card's id, for its details. */
    fun onCardClicked(id: String) = mutableEvents.sendEvent(id)

    /**
     * Cold flow: each collect re-collects the source and maps every emitted list again. Only cards
     * with ACTIVE status and issuer "minolia" are kept.
     */
    class RepaymentCardsFlow(
        private val source: Flow<List<RepaymentCard>>,
        private val viewModel: RepaymentCardsListViewModel
    ) : Flow<List<RepaymentCardItem>> {
        // Each list the source emits is filtered and mapped inside the collector's coroutine, so a
        // list with no matching cards still emits, as an empty list.
        override suspend fun collect(collector: FlowCollector<List<RepaymentCardItem>>) {
            source.collect(object : FlowCollector<List<RepaymentCard>> {
                override suspend fun emit(value: List<RepaymentCard>) {
                    val items = value
                        .filter {
                            it.status == RepaymentCard.Status.ACTIVE &&
                                it.issuer == "minolia"
                        }
                        .map { card ->
                            val context = viewModel.currentContext
                            // Expiry is set only when both month and year are present; for
                            // example, month 3 and year 2027 give 1 March 2027 before formatting,
                            // and a month outside 1 to 12 makes LocalDate.of throw. The context
                            // must be a ContextWrapper or the cast throws. Amex and Other cards
                            // get the default icon, and the expired flag is checked against
                            // today's date at the moment of emission.
                            RepaymentCardItem(
                                card.id,
                                CardTypeFormatter.getTypeLabel(context as ContextWrapper, card.cardType),
                                card.maskedNumber
                                    ?.let { viewModel.getFormattedString(R.string.repayment_cards_obfuscated_number, it) },
                                listOfNotNull(card.expiryMonth, card.expiryYear)
                                    .takeIf { it.size == 2 }
                                    ?.let { (month, year) -> LocalDate.of(year, month, 1) }
                                    ?.let { DateFormatter.formatCardExpiry(it) },
                                AccountDescriptor(
                                    when (card.cardType) {
                                        is RepaymentCard.CardType.Visa -> R.drawable.ic_repayment_method_visa
                                        is RepaymentCard.CardType.Mastercard -> R.drawable.ic_repayment_method_mastercard
                                        else -> R.drawable.ic_connected_account_default
                                    }
                                ),
                                card.isPrimary,
                                card.isExpiredOn(LocalDate.now()),
                                viewModel.isRepaymentCardsEnabled
                            )
                        }
                    collector.emit(items)
                }
            })
        }
    }

    object CardTypeFormatter {
        /**
         * Other cards use their own label and fall back to the default string when that label is
         * null; the when has no else, so it compiles only while these four types cover every
         * CardType.
         */
        fun getTypeLabel(wrapper: ContextWrapper, type: RepaymentCard.CardType): String =
            when (type) {
                is RepaymentCard.CardType.Visa -> wrapper.getString(R.string.repayment_cards_type_visa)
                is RepaymentCard.CardType.Mastercard -> wrapper.getString(R.string.repayment_cards_type_mastercard)
                is RepaymentCard.CardType.Amex -> wrapper.getString(R.string.repayment_cards_type_amex)
                is RepaymentCard.CardType.Other -> type.label
                    ?: wrapper.getString(R.string.repayment_cards_type_default)
            }
    }
}
