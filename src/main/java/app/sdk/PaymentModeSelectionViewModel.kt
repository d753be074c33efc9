package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentModeSelectionViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val pnplRepository: PnplRepository,
    private val ntpTimeProvider: PrimitiveTypedArrayDeserializer,
    private val sharedPreferences: SharedPreferences,
    private val flowMode: FlowMode,
    defaultPaymentMethod: PaymentMethod?,
    logger: EventLogger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "kyc_card_type"

    // --- Refresh Trigger ---
    private val _refreshTrigger = StateHolder<Unit>(this.viewModelScope)
    val refreshFlow = _refreshTrigger.state

    // --- Payment Mode Selection ---
    val paymentModeFlow: MutableStateFlow<PaymentMethod?> = StateFlowFactory.create<PaymentMethod?>(defaultPaymentMethod)

    // --- Fund Settings State (account balance for fee display) ---
    private val fundSettingsResponseHolder = StateHolder<FundSettings>(this.viewModelScope)

    // --- Derived Account Details ---
    private val accountDetailsFlow = PnplAccountStateFlow(
            ModeDetailsFlow(fundSettingsResponseHolder.flow))

    // --- UI State Flows ---
    val payLaterItem: PaymentModeItem = PaymentModeItem(paymentModeFlow, this, PaymentMethod.PAY_LATER)
    val payNowItem: PaymentModeItem = PaymentModeItem(paymentModeFlow, this, PaymentMethod.PAY_NOW)
    /**
     * RE_ONBOARDING and SETTINGS_UPGRADE use the _onboarding strings, and ONBOARDING and
     * SETTINGS_CHANGE use the plain ones. The pay-now title and the list heading follow the same
     * split.
     */
    val payLaterTitle: Value<String> = MutableValue<String>(getStringRes(when (flowMode) {
            FlowMode.ONBOARDING -> R.string.select_payment_mode_pay_later_title
            FlowMode.RE_ONBOARDING -> R.string.select_payment_mode_pay_later_title_onboarding
            FlowMode.SETTINGS_UPGRADE -> R.string.select_payment_mode_pay_later_title_onboarding
            FlowMode.SETTINGS_CHANGE -> R.string.select_payment_mode_pay_later_title
        }))
    val payLaterDescription: Flow<CharSequence> = PayLaterDescriptionFlow(accountDetailsFlow, this)
    val payNowTitle: Value<String> = MutableValue<String>(getStringRes(when (flowMode) {
            FlowMode.ONBOARDING -> R.string.select_payment_mode_pay_now_title
            FlowMode.RE_ONBOARDING -> R.string.select_payment_mode_pay_now_title_onboarding
            FlowMode.SETTINGS_UPGRADE -> R.string.select_payment_mode_pay_now_title_onboarding
            FlowMode.SETTINGS_CHANGE -> R.string.select_payment_mode_pay_now_title
        }))
    val payNowDescription: Flow<String> = PayNowDescriptionFlow(accountDetailsFlow, this)
    val listHeading: Value<String> = MutableValue<String>(getStringRes(when (flowMode) {
            FlowMode.ONBOARDING -> R.string.select_payment_mode_list_heading
            FlowMode.RE_ONBOARDING -> R.string.select_payment_mode_list_heading_onboarding
            FlowMode.SETTINGS_UPGRADE -> R.string.select_payment_mode_list_heading_onboarding
            FlowMode.SETTINGS_CHANGE -> R.string.select_payment_mode_list_heading
        }))

    private val primaryChoiceState = FlowFieldUtils.createChannel<Pair<RevdebtAppUxPromptChoiceOverlayViewModel.PrimaryChoice, PageModalBottomSheet1>>()
    private val primaryChoice = primaryChoiceState
    private val secondaryChoiceState = FlowFieldUtils.createChannel<Pair<RevdebtAppUxPromptChoiceOverlayViewModel.SecondaryChoice, PageModalBottomSheet1>>()
    private val secondaryChoice = secondaryChoiceState
    private val selectionState = FlowFieldUtils.createChannel<Pair<Listener?, PageModalBottomSheet1>>()
    private val selection = selectionState

    /**
     * Cold wrapper: each collect wraps the new collector and subscribes to upstream again, with
     * nothing shared between collectors.
     */
    class ModeDetailsFlow(private val upstream: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) = upstream.collect(ModeDetailsCollector(collector))
    }

    class PayLaterDescriptionFlow(
        private val upstream: Flow<CurrencyAmount>,
        private val viewModel: PaymentModeSelectionViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) = upstream.collect(PayLaterDescriptionCollector(collector, viewModel))
    }

    class PayNowDescriptionFlow(
        private val upstream: Flow<CurrencyAmount>,
        private val viewModel: PaymentModeSelectionViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(PayNowDescriptionCollector(collector, viewModel))
    }

    class PayNowDescriptionCollector(
        private val downstream: FlowCollector<String>,
        private val viewModel: PaymentModeSelectionViewModel
    ) : FlowCollector<CurrencyAmount> {
        override suspend fun emit(value: CurrencyAmount) {
            // Decimals are dropped, so the description shows a whole amount with its currency
            // symbol.
            val formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(value, includeDecimals = false)
            val result = viewModel.getFormattedString(R.string.select_payment_mode_pay_now_description, formattedAmount)
            downstream.emit(result)
        }
    }

    class ModeDetailsCollector(private val downstream: FlowCollector<CurrencyAmount?>) : FlowCollector<Resource<FundSettings>> {
        override suspend fun emit(value: Resource<FundSettings>) {
            // Success and Failure fall back to defaultSpotFee when no balance is known. Loading
            // passes the cached balance, or null if there is none, so downstream can receive null
            // while loading.
            val currencyAmount = when (value) {
                is Resource.Success, is Resource.Failure -> {
                    value.data?.accountSettings?.balance ?: defaultSpotFee
                }
                is Resource.Loading -> {
                    value.data?.accountSettings?.balance
                }
            }
            downstream.emit(currencyAmount)
        }
    }

    class PayLaterDescriptionCollector(
        private val downstream: FlowCollector<CharSequence>,
        private val viewModel: PaymentModeSelectionViewModel
    ) : FlowCollector<CurrencyAmount> {
        override suspend fun emit(value: CurrencyAmount) {
            val feeBoldResult = viewModel.getFormattedString(
                R.string.select_payment_mode_pay_later_description_fee,
                MoneyFormatAndFieldMath.formatWithSymbol(value, includeDecimals = false)
            )
            // The span covers the whole fee text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at
            // either edge out of the bold font. checkNotNull throws IllegalStateException if the
            // font fails to load.
            val boldFeePortion = SpannableStringBuilder().append(
                feeBoldResult,
                TypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.getCurrentContext()))),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // expandTemplate puts the styled fee in place of ^1 in the template and keeps its
            // span, so only the fee shows bold.
            val finalResult = TextUtils.expandTemplate(
                viewModel.getStringRes(R.string.select_payment_mode_pay_later_description),
                boldFeePortion
            )
            downstream.emit(finalResult)
        }
    }
}
