/*
 * Backs a screen where the user picks between paying later and paying now, then saves that choice
 * as the card's payment mode. Fee settings are loaded on every start into
 * fundSettingsResponseHolder. ModeDetailsFlow turns them into one fee amount, and the nested
 * collector classes turn that amount into the two option descriptions. The picked option lives in
 * paymentModeFlow, which each PaymentModeItem turns into a per-option Boolean that drives the
 * backgrounds. The titles and the heading are fixed at construction from flowMode.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import android.text.style.TypefaceSpan

class PaymentModeSelectionViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val pnplRepository: PnplRepository,
    private val sharedPreferences: SharedPreferences,
    private val flowMode: OnboardingViewModel2.Args,
    defaultPaymentMethod: PaymentMethod2?,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "kyc_card_type"

    // --- Refresh Trigger ---
    private val _refreshTrigger = StateHolder<Unit>(this.viewModelScope)
    val refreshFlow = _refreshTrigger.resource

    // --- Payment Mode Selection ---
    val paymentModeFlow: MutableStateFlow<PaymentMethod2?> = StateFlowFactory.create<PaymentMethod2?>(defaultPaymentMethod)

    // --- Fund Settings State (account balance for fee display) ---
    private val fundSettingsResponseHolder = StateHolder<FundSettings>(this.viewModelScope)

    // --- Derived Account Details ---
    private val accountDetailsFlow = ModeDetailsFlow(fundSettingsResponseHolder.resource).filterNotNull()

    // --- UI State Flows ---
    val payLaterItem: PaymentModeItem = PaymentModeItem(paymentModeFlow, PaymentMethod2.PAY_LATER)
    val payNowItem: PaymentModeItem = PaymentModeItem(paymentModeFlow, PaymentMethod2.PAY_NOW)
    /**
     * The when must cover every Args value. ONBOARDING and SETTINGS_CHANGE get the plain string,
     * while RE_ONBOARDING and SETTINGS_UPGRADE get the _onboarding variant. payNowTitle and
     * listHeading below follow the same split, so a new Args value fails to compile until all
     * three are extended.
     */
    val payLaterTitle: MutableValue<String> = MutableValue<String>(getStringRes(when (flowMode) {
            OnboardingViewModel2.Args.ONBOARDING -> R.string.select_payment_mode_pay_later_title
            OnboardingViewModel2.Args.RE_ONBOARDING -> R.string.select_payment_mode_pay_later_title_onboarding
            OnboardingViewModel2.Args.SETTINGS_UPGRADE -> R.string.select_payment_mode_pay_later_title_onboarding
            OnboardingViewModel2.Args.SETTINGS_CHANGE -> R.string.select_payment_mode_pay_later_title
        }))
    /**
     * Emits nothing until a fee amount exists, because accountDetailsFlow drops the null that a
     * Loading result without data yields.
     */
    val payLaterDescription: Flow<CharSequence> = PayLaterDescriptionFlow(accountDetailsFlow, this)
    val payNowTitle: MutableValue<String> = MutableValue<String>(getStringRes(when (flowMode) {
            OnboardingViewModel2.Args.ONBOARDING -> R.string.select_payment_mode_pay_now_title
            OnboardingViewModel2.Args.RE_ONBOARDING -> R.string.select_payment_mode_pay_now_title_onboarding
            OnboardingViewModel2.Args.SETTINGS_UPGRADE -> R.string.select_payment_mode_pay_now_title_onboarding
            OnboardingViewModel2.Args.SETTINGS_CHANGE -> R.string.select_payment_mode_pay_now_title
        }))
    val payNowDescription: Flow<String> = PayNowDescriptionFlow(accountDetailsFlow, this)
    val listHeading: MutableValue<String> = MutableValue<String>(getStringRes(when (flowMode) {
            OnboardingViewModel2.Args.ONBOARDING -> R.string.select_payment_mode_list_heading
            OnboardingViewModel2.Args.RE_ONBOARDING -> R.string.select_payment_mode_list_heading_onboarding
            OnboardingViewModel2.Args.SETTINGS_UPGRADE -> R.string.select_payment_mode_list_heading_onboarding
            OnboardingViewModel2.Args.SETTINGS_CHANGE -> R.string.select_payment_mode_list_heading
        }))


    /** Each option's background shows whether it is the picked one. */
    val payLaterBackground: Flow<Drawable?> = payLaterItem.map(::optionBackground)
    val payNowBackground: Flow<Drawable?> = payNowItem.map(::optionBackground)

    private val loading = MutableValue(false)
    val isLoading: Flow<Boolean> = loading
    /**
     * The save in progress, kept so a later confirm or cancelCardSelection can cancel it.
     */
    private var confirmJob: Job? = null

    private val savedModes = EventChannel<PaymentMethod2>()

    /** The picked mode once saved; paying later asks for a backup card next. */
    val cardPaymentModeSelections: Flow<PaymentMethod2> = savedModes

    /** The flow's ends without a new mode; nothing on this screen sends them. */
    val finishEvents = EventChannel<Unit>()
    val dismissEvents = EventChannel<Unit>()

    fun onScreenStarted() = start()

    fun onScreenStopped() = stop()

    fun onPaymentModeSelected(paymentMethod: PaymentMethod2) {
        // Both PaymentModeItem flows and their backgrounds follow this value; a null starting
        // value leaves both options unselected.
        paymentModeFlow.value = paymentMethod
    }

    /** Saves the picked mode as the card's payment mode: paying later spots each purchase (CARD_ONLY), paying now none. */
    @Suppress("UNCHECKED_CAST")
    fun onConfirmClicked() {
        // With nothing picked yet, the click does nothing.
        val paymentMethod = paymentModeFlow.value ?: return
        // Anything other than PAY_LATER, including PAY_NOW, is saved as CARD_PREFERRED.
        val cardPaymentMode = if (paymentMethod == PaymentMethod2.PAY_LATER) PaymentMethod2.CARD_ONLY else PaymentMethod2.CARD_PREFERRED
        // Cancelling first means only one save collects at a time, so an older save cannot flip
        // loading or post its mode after a newer one starts.
        cancelCardSelection()
        confirmJob = viewModelScope.launch {
            (pnplRepository.saveDraft(cardPaymentMode) as Flow<Resource<*>>).collect {
                // Loading stays true only while the newest resource is Loading; Success or Failure
                // clears it.
                loading.value = it is Resource.Loading
                // The event carries PAY_LATER or PAY_NOW, not the saved card mode; a Failure posts
                // nothing.
                if (it is Resource.Success) savedModes.post(paymentMethod)
            }
        }
    }

    /** Forgets a save still under way (the mode is picked again). */
    fun cancelCardSelection() {
        confirmJob?.cancel()
        // A cancelled collection never sees a final Success or Failure, so the flag is cleared
        // here or it would stay true.
        loading.value = false
    }

    private fun optionBackground(selected: Boolean): Drawable? =
        getDrawable(if (selected) R.drawable.bg_payment_mode_option_selected else R.drawable.bg_payment_mode_option)

    /** Each start reads the fee settings again. */
    override fun onStart() {
        @Suppress("UNCHECKED_CAST")
        fundSettingsResponseHolder.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }

    private companion object {
        // The pay-later fee shown when the settings carry none.
        val DEFAULT_SPOT_FEE = CurrencyAmount(Currencies.DEFAULT, 1.25)
    }

    /** Whether one payment mode is the selected one. */
    class PaymentModeItem(selection: Flow<PaymentMethod2?>, val paymentMethod: PaymentMethod2) : Flow<Boolean> by selection.map({ it == paymentMethod })

    /**
     * Maps each settings resource to the spot repayment fee through ModeDetailsCollector, with one
     * emission per resource.
     */
    class ModeDetailsFlow(private val upstream: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) = upstream.collect(ModeDetailsCollector(collector))
    }

    class PayLaterDescriptionFlow(
        private val upstream: Flow<CurrencyAmount>,
        private val viewModel: PaymentModeSelectionViewModel
    ) : Flow<CharSequence> {
        /**
         * Each collection wraps the collector, so the formatting runs once per fee amount
         * received.
         */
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
            // The fee is formatted with its currency symbol and substituted into the pay-now
            // description string.
            val formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(value, false)
            val result = viewModel.getFormattedString(R.string.select_payment_mode_pay_now_description, formattedAmount)
            downstream.emit(result)
        }
    }

    class ModeDetailsCollector(private val downstream: FlowCollector<CurrencyAmount?>) : FlowCollector<Resource<FundSettings>> {
        override suspend fun emit(value: Resource<FundSettings>) {
            // Success and Failure fall back to DEFAULT_SPOT_FEE when no fee is present, so a
            // Failure with no data shows the default. Loading passes a cached fee through, or
            // null, and filterNotNull drops that null downstream. The descriptions therefore wait
            // during loading rather than show the default.
            val currencyAmount = when (value) {
                is Resource.Success, is Resource.Failure -> {
                    value.data?.fees?.spotRepaymentFee ?: DEFAULT_SPOT_FEE
                }
                is Resource.Loading -> {
                    value.data?.fees?.spotRepaymentFee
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
                MoneyFormatAndFieldMath.formatWithSymbol(value, false)
            )
            // The whole formatted fee phrase gets the tt_hoves_600 typeface. checkNotNull throws
            // IllegalStateException if FontLoader returns null, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text added at either edge outside the span.
            val boldFeePortion = SpannableStringBuilder().append(
                feeBoldResult,
                TypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.getCurrentContext()))),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // expandTemplate replaces the template's ^1 placeholder with the spanned phrase and
            // keeps its span, so only the fee part renders in that font.
            val finalResult = TextUtils.expandTemplate(
                viewModel.getStringRes(R.string.select_payment_mode_pay_later_description),
                boldFeePortion
            )
            downstream.emit(finalResult)
        }
    }
}
