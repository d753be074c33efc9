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
    private val imageLoader: ImageLoader,
    private val pnplRepository: PnplRepository,
    private val fundingSourceId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "repayment_card_details"

    private val cardsState = StateHolder<List<CardDetails>>(viewModelScope)
    private val refreshState = StateHolder<Unit>(viewModelScope)

    private val cards = CardListFlow(cardsState.stateFlow).stateIn(viewModelScope)
    private val selectedCardFlow = SelectedCardFlow(cards.filterNotNull())
    val cardLabel = CardLabelFlow(selectedCardFlow.filterNotNull())
    val cardIcon = CardIconFlow(selectedCardFlow.filterNotNull())
    val expiryDate = ExpiryDateFlow(selectedCardFlow.filterNotNull())
    val activeFlow = ActiveCardFlow(selectedCardFlow)
    private val inactiveFlow = InactiveCardFlow(selectedCardFlow)
    private val availability = CardAvailabilityFlow(selectedCardFlow).stateIn(viewModelScope)
    private val availableFlow = TrueCheckFlow(availability)
    /**
     * True only for a card that is inactive and not available today. With no matching card both
     * inputs are false, so this is false.
     */
    val showPrimaryInfo = combine(inactiveFlow, availableFlow) { inactive, available -> inactive && !available }

    val refreshing = refreshState.loading
    private val exceptionFlow = ExceptionArrayFlow(arrayOf(cardsState.errors, refreshState.errors))
    val errors = exceptionFlow.filterNotNull().stateInViewModel(this, logger)

    private val _messageEvents = MutableSharedFlow<Unit>()
    val messageEvents: SharedFlow<Unit> = _messageEvents
    private val _dialogEvents = MutableSharedFlow<Unit>()
    val dialogEvents: SharedFlow<Unit> = _dialogEvents
    private val _navigationEvents = MutableSharedFlow<Unit>()
    val navigationEvents: SharedFlow<Unit> = _navigationEvents

    val refreshCompleted = refreshState.completions.shareIn(viewModelScope)

    // Emits the first non-null error among the latest values of all sources.
    class ExceptionArrayFlow(private val sources: Array<Flow<Exception?>>) : Flow<Exception?> {
        override suspend fun collect(collector: FlowCollector<Exception?>) {
            // Emits nothing until every source has emitted once. When several sources hold errors,
            // the earliest in the array wins, so card-loading errors take precedence over refresh
            // errors.
            combine(*sources) { it.filterNotNull().firstOrNull() }.collect(collector)
        }
    }

    class CardListFlow(private val source: Flow<Resource<List<CardDetails>>>) : Flow<List<CardDetails>?> {
        override suspend fun collect(collector: FlowCollector<List<CardDetails>?>) {
            // A null data value passes through as null. It is dropped by the filterNotNull applied
            // to cards.
            source.collect { collector.emit(it.data) }
        }
    }

    inner class SelectedCardFlow(private val source: Flow<List<CardDetails>>) : Flow<CardDetails?> {
        override suspend fun collect(collector: FlowCollector<CardDetails?>) {
            // Emits null when no card in the list has fundingSourceId. The label, icon and expiry
            // flows drop that null, so they emit nothing until a matching card appears.
            source.collect { collector.emit(it.find { it.id == fundingSourceId }) }
        }
    }

    inner class CardLabelFlow(private val source: Flow<CardDetails>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { cardDetails ->
                val type = CardTypeFormatter.getTypeLabel(currentContext as ContextWrapper, cardDetails.type)
                // The masked number part is left out when the card has no number.
                val number = cardDetails.number?.let { getFormattedString(R.string.repayment_cards_obfuscated_number, it) }
                collector.emit("$type ${number ?: ""}")
            }
        }
    }

    class CardIconFlow(private val source: Flow<CardDetails>) : Flow<AccountDescriptor> {
        override suspend fun collect(collector: FlowCollector<AccountDescriptor>) {
            source.collect { cardDetails ->
                collector.emit(
                    when (cardDetails.type) {
                        CardDetails.CardType.Visa -> AccountDescriptor(iconResId = R.drawable.ic_repayment_method_visa)
                        CardDetails.CardType.Mastercard -> AccountDescriptor(iconResId = R.drawable.ic_repayment_method_mastercard)
                        else -> AccountDescriptor(iconResId = R.drawable.ic_connected_account_default)
                    }
                )
            }
        }
    }

    class ExpiryDateFlow(private val source: Flow<CardDetails>) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect { cardDetails ->
                val expiryMonth = cardDetails.expiryMonth
                val expiryYear = cardDetails.expiryYear
                val expiryDate = if (expiryMonth != null && expiryYear != null) {
                    // Day is fixed to 1 because cards carry only month and year. A month outside
                    // 1..12 makes LocalDate.of throw, which ends collection.
                    LocalDate.of(expiryYear, expiryMonth, 1)
                } else {
                    null
                }
                collector.emit(expiryDate?.formatCardExpiry())
            }
        }
    }

    class ActiveCardFlow(private val source: Flow<CardDetails?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // False when no card matches, same as the inactive check below.
            source.collect { collector.emit(it != null && !it.isInactive) }
        }
    }

    class InactiveCardFlow(private val source: Flow<CardDetails?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it != null && it.isInactive) }
        }
    }

    class CardAvailabilityFlow(private val source: Flow<CardDetails?>) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            // Today's date is read once per card emission, so a date change alone does not
            // re-evaluate availability. A missing card yields null.
            source.collect { collector.emit(it?.isAvailableOn(LocalDate.now())) }
        }
    }

    class TrueCheckFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it == true) }
        }
    }
}
