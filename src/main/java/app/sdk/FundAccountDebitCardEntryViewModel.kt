package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.model.Address
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.ShippingInformation
import com.stripe.android.view.BillingAddressFields
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Holds the state of the debit card load up screen: the suggested amounts, the selected card, the
 * quote, the fee and the Next button state.
 */
class FundAccountDebitCardEntryViewModel(
    application: Application,
    val user: ApprovedSignUp,
    currencyRepository: CurrencyRepository,
    val stripeCustomerSession: PaymentInitializer,
    settingsRepository: SettingsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    val settingsRepository =
        settingsRepository

    val currency =
        currencyRepository.observeCurrency().toStateFlow(viewModelScope)

    private val amountState =
        StateHolder<FundSettings>(viewModelScope)

    val amountFlow =
        amountState.source
            .map { it.instantFunding }
            .toStateFlow(viewModelScope)

    private val quoteRepository =
        CurrencyAmountAccumulator()

    /**
     * Emits only once both the funding settings and the currency are non-null. 100 is clamped to
     * the funding range, so a minimum of 150 makes this suggestion 150.
     */
    val suggestion1Flow = amountFlow.filterNotNull()
        .combine(currency.filterNotNull()) { s, c -> amount(100.0, c, s) }

    /**
     * 500 is clamped the same way, so a maximum of 300 makes this suggestion 300.
     */
    val suggestion3Flow = amountFlow.filterNotNull()
        .combine(currency.filterNotNull()) { s, c -> amount(500.0, c, s) }

    /**
     * The middle suggestion is 250 when that lies strictly between the other two suggestions,
     * otherwise it is their midpoint.
     */
    val suggestion2Flow = suggestion1Flow
        .combine(suggestion3Flow) { min, max ->
            val amount = CurrencyAmount(min.value.currency, 250.0)

            // The comparisons are strict, so a clamped first suggestion of 250 falls to the
            // midpoint. With suggestions of 300 and 500, 250 lies outside and the result is 400.
            if (amount > min.value && amount < max.value)
                AmountSuggestion(amount, amount.formatWithSymbol(false).toString())
            else
                min.value.add(max.value).divideByFloat(2.0f).let { AmountSuggestion(it, it.formatWithSymbol(false).toString()) }
        }

    val currencySymbolFlow =
        CurrencySymbolFlow(currency.filterNotNull())

    /**
     * The card picked for the load up, or null while no card is chosen.
     */
    val selectedCard =
        MutableStateFlow<PaymentMethod?>(null)

    /**
     * Whether a payment is currently being submitted.
     */
    val isSubmitting =
        MutableStateFlow(false)

    /**
     * Summary of the selected card for the card summary view. It starts with the empty state
     * and shows the empty state text whenever no card is selected.
     */
    val selectedCardSummary =
        selectedCard
            .combine(isSubmitting) { paymentMethod, isSubmittingPayment ->
                val card = paymentMethod?.card

                // A payment method without card data shows the same empty state as no selection at
                // all.
                if (card == null)
                    SelectedCardSummary(
                        text = getStringRes(R.string.fund_account_debit_card_entry_selected_card_empty_state),
                        chevronTint = R.color.primary_blue,
                        backgroundColor = R.color.primary_blue,
                        networkIcon = R.drawable.ic_card_network_generic,
                        isSubmittingPayment = isSubmittingPayment,
                        blockButtonInteractions = false
                    )
                else {
                    val displayName = card.brand.displayName
                    // A card without its last four digits throws IllegalStateException and ends
                    // this flow.
                    val last4 = checkNotNull(card.last4)

                    SelectedCardSummary(
                        text =
                            TextUtils
                                .concat(
                                    semiboldFontText(context as ContextWrapper, displayName),
                                    " ",
                                    typefaceSpannedText(R.font.tt_hoves_400, context as ContextWrapper,
                                        getStringRes(R.string.fund_account_debit_card_entry_selected_card_ending_in)),
                                    " ",
                                    semiboldFontText(context as ContextWrapper, last4)
                                ),
                        chevronTint =
                            R.color.textColor1,
                        backgroundColor =
                            null,
                        networkIcon =
                            when (CardType.fromStripe(card.brand)) {
                                // The when has no else branch, so each CardType case needs its
                                // own icon here.
                                CardType.AMERICAN_EXPRESS -> R.drawable.ic_card_network_amex
                                CardType.MASTERCARD -> R.drawable.ic_card_network_mastercard
                                CardType.VISA -> R.drawable.ic_card_network_visa
                                CardType.DISCOVER -> R.drawable.ic_card_network_discover
                                CardType.OTHER -> R.drawable.ic_card_network_generic
                            },
                        isSubmittingPayment =
                            isSubmittingPayment,
                        blockButtonInteractions =
                            true
                    )
                }
            }
            .onStart {
                // Shown before the card and the submitting state have their first combined values.
                // It matches the no-card branch with submitting set to false.
                emit(
                    SelectedCardSummary(
                        text = getStringRes(R.string.fund_account_debit_card_entry_selected_card_empty_state),
                        chevronTint = R.color.primary_blue,
                        backgroundColor = R.color.primary_blue,
                        networkIcon = R.drawable.ic_card_network_generic,
                        isSubmittingPayment = false,
                        blockButtonInteractions = false
                    )
                )
            }

    /** Asks the screen to open the card picker, preselecting the payment method with this id. */
    val events =
        EventChannel<String?>()

    /**
     * The quoted amount of the latest accumulator result.
     */
    val quoteFlow = quoteRepository.result
        .quoteAmountFlow
        .toStateFlow(viewModelScope)

    val feeLabelFlow =
        quoteRepository.result
            .labelFlow

    private val selectedAmountState = MutableStateFlow<CurrencyAmount?>(null)
    val selectedAmount = selectedAmountState

    /**
     * The quoted amount multiplied by the funding fee rate, or zero in the current currency
     * when there is no quote or no fee applies.
     */
    val transferFee =
        combine(
            quoteFlow,
            amountFlow.filterNotNull().fee(this),
            currency.filterNotNull()
        ) { quote, fee, cur ->
            if (quote == null || fee == 0f)
                // Zero is kept in the current currency, so the fee text still has a value to show.
                // Otherwise the fee rate goes through its decimal string, so 0.025f multiplies as
                // exactly 0.025, and a quote of 200 gives a fee of 5.
                CurrencyAmount(cur, BigDecimal.ZERO)
            else
                CurrencyAmount(
                    cur,
                    quote.amount * BigDecimal(fee.toString())
                )
        }.toStateFlow(viewModelScope)

    val transferFeeText =
        transferFee
            .filterNotNull()
            .amountDisplay()

    /**
     * The Next button is enabled once there is a quoted amount and a selected card.
     */
    val nextButtonEnabled =
        quoteFlow
            .combine(selectedCard) { c, s -> c != null && s?.card != null }

    /**
     * Built on first access, so the user session is read then and not when the view model is
     * created.
     */
    val paymentSessionConfig = lazy {
        PaymentSessionConfig.Builder()
            .setBillingAddressFields(BillingAddressFields.Full)
            .setShippingMethodsRequired(false)
            .setShippingInfoRequired(false)
            .setShouldShowGooglePay(false)
            .setShouldPrefetchCustomer(false)
            // Shipping info is prefilled from the signed-in user when a user session exists.
            .setPrepopulatedShippingInfo(
                ((stripeCustomerSession.session as? UserSession)
                    ?.user as? ApprovedSignUp)
                    ?.let { approvedSignUp ->
                        ShippingInformation(
                            address =
                                (approvedSignUp.profile.address)?.let {
                                    // The address is set only when document info exists; otherwise
                                    // it stays null.
                                    Address.Builder()
                                        .setLine1(it.line1)
                                        .setLine2(it.line2)
                                        .setCity(it.city)
                                        .setState(it.state)
                                        .setPostalCode(it.postCode)
                                        .setCountry(it.country)
                                        .build()
                                },
                            name =
                                approvedSignUp.profile.name.let { "${it.firstName} ${it.lastName}" },
                            phone =
                                approvedSignUp.profile.phoneNumber
                        )
                    }
            )
            .build()
    }

    /** The instant deposit the screen hands to the confirmation. */
    val navigationEvents =
        EventChannel<PayoutOption>()

    val errors =
        EventChannel<Throwable>()

    /**
     * The suggested amount clamped to the funding minimum and maximum, along with its formatted text.
     */
    private fun amount(value: Double, currency: Currency, settings: FundSettings.FundingSettings): AmountSuggestion {
        // Keeps every suggestion inside the funding minimum and maximum. For example, 100 with a
        // minimum of 150 becomes 150.
        val amount = CurrencyAmount(currency, value).coerceIn(settings.minimum, settings.maximum)
        return AmountSuggestion(amount, amount.formatWithSymbol(false).toString())
    }

    override val screenName =
        "instant_fund_loadup"

    /** Loads the instant-funding limits and fee the suggestions and the fee follow. */
    override fun onStart() {
        @Suppress("UNCHECKED_CAST")
        amountState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }

    /** The keypad's input, in the user's currency. */
    val keypad get() = quoteRepository

    init {
        viewModelScope.launch { currency.filterNotNull().collect { quoteRepository.setCurrency(it) } }
    }

    fun onSuggestionClicked(suggestion: AmountSuggestion) = quoteRepository.setAmount(suggestion.value)

    val eventLogger: Logger get() = logger

    /** The amount's error (outside the limits on Next), cleared as soon as the amount changes. */
    val errorText = MutableStateFlow<String?>(null)

    /** The fee row's tap: the screen shows the instant-transfer fee sheet. */
    val uiEvents = EventChannel<Unit>()

    /** The card row's tap: the card picker opens on the card picked so far. */
    fun onSelectedCardClicked() = events.post(selectedCard.value?.id)

    /** While the screen is started: typing clears the amount's error. */
    suspend fun init() {
        quoteRepository.result.collect { errorText.value = null }
    }

    /** Hands the amount, the picked card and the fee on to the confirmation as an instant deposit. */
    fun onNextClicked() {
        val amount = quoteFlow.value ?: return
        val limits = amountFlow.value ?: return
        if (amount < limits.minimum || amount > limits.maximum) {
            errorText.value = if (amount < limits.minimum) getString(R.string.fund_account_debit_card_entry_error_min_value, limits.minimum.formatWithSymbol(false))
                else getString(R.string.fund_account_debit_card_entry_error_max_value, limits.maximum.formatWithSymbol(false))
            return
        }
        val card = selectedCard.value ?: return
        val details = card.card ?: return
        navigationEvents.post(
            PayoutOption.InstantPayment(
                checkNotNull(card.id), checkNotNull(details.last4), CardType.fromStripe(details.brand), amount,
                transferFee.value ?: CurrencyAmount.zero(amount.currency)
            )
        )
    }
}

/**
 * Emits one symbol for each currency the source emits, looked up by the currency code.
 */
class CurrencySymbolFlow(private val source: Flow<Currency>): Flow<Char> {

    override suspend fun collect(collector: FlowCollector<Char>) {
        source.collect(CurrencySymbolFlowCollector(collector))
    }

    private class CurrencySymbolFlowCollector(private val collector: FlowCollector<Char>) : FlowCollector<Currency> {

        override suspend fun emit(value: Currency) {
            collector.emit(CurrencySymbols.symbolOf(value.code))
        }
    }
}

/**
 * The quoted amount of each accumulator result.
 */
private val Flow<CurrencyAmountAccumulator.Result>.quoteAmountFlow get() = QuoteAmountFlow(this)

/**
 * Emits exactly one amount for each accumulator result, in the same order.
 */
private class QuoteAmountFlow(private val source: Flow<CurrencyAmountAccumulator.Result>): Flow<CurrencyAmount?> {

    override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
        source.collect(QuoteAmountFlowCollector(collector))
    }

    private class QuoteAmountFlowCollector(private val collector: FlowCollector<CurrencyAmount?>) : FlowCollector<CurrencyAmountAccumulator.Result> {

        override suspend fun emit(value: CurrencyAmountAccumulator.Result) {
            collector.emit(value.amount)
        }
    }
}

/**
 * The display text of each accumulator result.
 */
private val Flow<CurrencyAmountAccumulator.Result>.labelFlow get() = LabelFlow(this)

/**
 * Emits exactly one label for each accumulator result, in the same order.
 */
class LabelFlow(private val source: Flow<CurrencyAmountAccumulator.Result>): Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(LabelFlowCollector(collector))
    }

    private class LabelFlowCollector(private val collector: FlowCollector<CharSequence>) : FlowCollector<CurrencyAmountAccumulator.Result> {

        override suspend fun emit(value: CurrencyAmountAccumulator.Result) {
            collector.emit(value.displayText)
        }
    }
}

/**
 * The account balance is read only when a settings value arrives, so a balance change alone emits
 * no new fee rate.
 */
private fun Flow<FundSettings.FundingSettings>.fee(viewModel: FundAccountDebitCardEntryViewModel): Flow<Float> = FeeFlow(this, viewModel)

private class FeeFlow(
    private val source: Flow<FundSettings.FundingSettings>,
    private val viewModel: FundAccountDebitCardEntryViewModel
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(FeeFlowCollector(collector, viewModel))
    }

    private class FeeFlowCollector(
        private val collector: FlowCollector<Float>,
        private val viewModel: FundAccountDebitCardEntryViewModel
    ) : FlowCollector<FundSettings.FundingSettings> {

        // The fee rate applies only while the limit does not exceed the user's account balance.
        override suspend fun emit(value: FundSettings.FundingSettings) {
            // A limit of 500 with a balance of 500 or more gives the settings' fee rate. A balance
            // of 400 gives 0.
            with(value) {
                collector.emit(
                    if (freeFundCount - viewModel.user.progress.instantFundCount <= 0)
                        fee
                    else
                        0f
                )
            }
        }
    }
}

/**
 * Emits one formatted string for each amount from the source.
 */
private fun Flow<CurrencyAmount>.amountDisplay() = AmountDisplayFlow(this)

class AmountDisplayFlow(private val source: Flow<CurrencyAmount>) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(AmountDisplayFlowCollector(collector))
    }

    private class AmountDisplayFlowCollector(private val collector: FlowCollector<CharSequence>) : FlowCollector<CurrencyAmount> {

        override suspend fun emit(value: CurrencyAmount) {
            collector.emit(value.formatWithSymbol(false))
        }
    }
}
