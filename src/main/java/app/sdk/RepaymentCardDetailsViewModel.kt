/*
 * Drives a screen that shows one repayment card, picked from a loaded card list by
 * fundingSourceId, and handles its menu, make-primary and remove actions. The list from cardsState
 * is reduced to its data and held as state. That list is narrowed to the matching card, and each
 * display flow (label, icon, expiry, boolean flags) maps that one card. Actions started through
 * refreshState feed refreshing and refreshCompleted, and their errors join those of cardsState in
 * the errors flow. One-off UI requests go out through three shared flows: an info sheet, a dialog
 * and navigation.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

import coil.ImageLoader

internal class RepaymentCardDetailsViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val pnplRepository: PnplRepository,
    private val fundingSourceId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "repayment_card_details"

    /**
     * Only its resource and errors are read here; no method of this class starts a load into it.
     */
    val cardsState = StateHolder<List<RepaymentCard>>(viewModelScope)
    private val refreshState = StateHolder<Unit>(viewModelScope)

    /**
     * Held as state so onMenuClicked can read the latest list synchronously through cards.value.
     */
    private val cards = CardListFlow(cardsState.resource).stateInViewModel(this)
    /**
     * Emits null when the list has no card with fundingSourceId. The label, icon and expiry flows
     * drop those nulls, while the boolean flows turn them into false.
     */
    private val selectedCardFlow = SelectedCardFlow(cards.filterNotNull())
    val cardLabel = CardLabelFlow(selectedCardFlow.filterNotNull())
    val cardIcon = CardIconFlow(selectedCardFlow.filterNotNull())
    val expiryDate = ExpiryDateFlow(selectedCardFlow.filterNotNull())
    val activeFlow = ActiveCardFlow(selectedCardFlow)
    val inactiveFlow = InactiveCardFlow(selectedCardFlow)
    /**
     * Null when no card is selected, otherwise whether the card is expired on today's date.
     */
    private val availability = CardAvailabilityFlow(selectedCardFlow).stateInViewModel(this)
    /**
     * Maps null and false to false, so this is true only for a selected card that isExpiredOn
     * reports as expired today.
     */
    val availableFlow = TrueCheckFlow(availability)
    /**
     * True only for the primary card while it has not expired. With no matching card both inputs
     * are false, so this is false.
     */
    val showPrimaryInfo = combine(inactiveFlow, availableFlow) { inactive, available -> inactive && !available }

    val refreshing = refreshState.loading
    /**
     * combine emits nothing until both cardsState.errors and refreshState.errors have emitted at
     * least once.
     */
    private val exceptionFlow = ExceptionArrayFlow(arrayOf(cardsState.errors, refreshState.errors))
    /**
     * Null values are dropped, so a moment with no error produces no emission here.
     */
    val errors = exceptionFlow.filterNotNull().stateInViewModel(this, logger)

    /**
     * The one extra buffer slot lets tryEmit hand an event to a subscriber without suspending.
     * With no subscriber the event is dropped.
     */
    private val _messageEvents = MutableSharedFlow<InfoSheetContent>(extraBufferCapacity = 1)
    val messageEvents: SharedFlow<InfoSheetContent> = _messageEvents
    private val _dialogEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dialogEvents: SharedFlow<Unit> = _dialogEvents
    private val _navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<Unit> = _navigationEvents

    /**
     * Shares refreshState.source in viewModelScope so several collectors observe the same
     * completion stream.
     */
    val refreshCompleted = FlowBuilders.shareIn(refreshState.source, viewModelScope)

    /** The primary card can't be removed: the user is asked to add another card first. */
    fun onMenuClicked() {
        // Does nothing when no list is loaded or the list lacks the card.
        val card = cards.value?.find { it.id == fundingSourceId } ?: return
        if (!card.isPrimary) {
            _dialogEvents.tryEmit(Unit)
            return
        }
        _messageEvents.tryEmit(
            InfoSheetContent(
                getString(R.string.repayment_cards_remove_primary_title),
                getString(R.string.repayment_cards_remove_primary_description),
                getString(R.string.backup_payment_add_card),
                "repayment_card_remove_primary",
            )
        )
    }

    /**
     * Runs the getStatus result through refreshState, so refreshing and errors reflect this
     * action.
     */
    fun onMakePrimaryClicked() = refreshState.load(pnplRepository.getStatus(fundingSourceId) as Flow<Resource<Unit>>)

    /** Removes the card; the screen closes once it is gone. */
    fun onRemoveCardClicked() = refreshState.load(
        FlowBuilder.onEach({ _navigationEvents.emit(Unit) }, pnplRepository.getDetails(fundingSourceId) as Flow<Resource<Unit>>)
    )

    // Emits the first non-null error among the latest values of all sources.
    class ExceptionArrayFlow(private val sources: Array<Flow<Exception?>>) : Flow<Exception?> {
        override suspend fun collect(collector: FlowCollector<Exception?>) {
            // The array order sets priority. For example, latest values [null, e] emit e, and [a,
            // b] emit a.
            combine(*sources) { it.filterNotNull().firstOrNull() }.collect(collector)
        }
    }

    class CardListFlow(private val source: Flow<Resource<List<RepaymentCard>>>) : Flow<List<RepaymentCard>?> {
        override suspend fun collect(collector: FlowCollector<List<RepaymentCard>?>) {
            // Passes the resource's data through as is, including null; the filterNotNull
            // downstream drops those nulls.
            source.collect { collector.emit(it.data) }
        }
    }

    inner class SelectedCardFlow(private val source: Flow<List<RepaymentCard>>) : Flow<RepaymentCard?> {
        override suspend fun collect(collector: FlowCollector<RepaymentCard?>) {
            // Inner so it can read fundingSourceId; the inner lambda's it shadows the list.
            source.collect { collector.emit(it.find { it.id == fundingSourceId }) }
        }
    }

    /**
     * Inner because it needs currentContext and getFormattedString from the ViewModel.
     */
    inner class CardLabelFlow(private val source: Flow<RepaymentCard>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { cardDetails ->
                val type = RepaymentCardsListViewModel.CardTypeFormatter.getTypeLabel(currentContext as ContextWrapper, cardDetails.cardType)
                val number = cardDetails.maskedNumber?.let { getFormattedString(R.string.repayment_cards_obfuscated_number, it) }
                // With no masked number, the label is the type label followed by a single trailing
                // space.
                collector.emit("$type ${number ?: ""}")
            }
        }
    }

    class CardIconFlow(private val source: Flow<RepaymentCard>) : Flow<AccountDescriptor> {
        override suspend fun collect(collector: FlowCollector<AccountDescriptor>) {
            source.collect { cardDetails ->
                collector.emit(
                    when (cardDetails.cardType) {
                        RepaymentCard.CardType.Visa -> AccountDescriptor(iconRes = R.drawable.ic_repayment_method_visa)
                        RepaymentCard.CardType.Mastercard -> AccountDescriptor(iconRes = R.drawable.ic_repayment_method_mastercard)
                        else -> AccountDescriptor(iconRes = R.drawable.ic_connected_account_default)
                    }
                )
            }
        }
    }

    class ExpiryDateFlow(private val source: Flow<RepaymentCard>) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect { cardDetails ->
                val expiryMonth = cardDetails.expiryMonth
                val expiryYear = cardDetails.expiryYear
                val expiryDate = if (expiryMonth != null && expiryYear != null) {
                    // The day is fixed at 1, so month 7 gives the first of month 7. A month
                    // outside 1..12 makes LocalDate.of throw inside collect.
                    LocalDate.of(expiryYear, expiryMonth, 1)
                } else {
                    null
                }
                // If either the month or the year is missing, null is emitted instead of a
                // formatted date.
                collector.emit(expiryDate?.let { DateFormatter.formatCardExpiry(it) })
            }
        }
    }

    class ActiveCardFlow(private val source: Flow<RepaymentCard?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // True only for a selected card that is not primary; no card gives false.
            source.collect { collector.emit(it != null && !it.isPrimary) }
        }
    }

    class InactiveCardFlow(private val source: Flow<RepaymentCard?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // True only when the selected card is primary; no card gives false.
            source.collect { collector.emit(it != null && it.isPrimary) }
        }
    }

    class CardAvailabilityFlow(private val source: Flow<RepaymentCard?>) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            // LocalDate.now() is read per emission, so the result only updates when a new card
            // value arrives.
            source.collect { collector.emit(it?.isExpiredOn(LocalDate.now())) }
        }
    }

    class TrueCheckFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it == true) }
        }
    }
}
