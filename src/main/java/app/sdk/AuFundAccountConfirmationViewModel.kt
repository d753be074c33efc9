package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

/**
 * ViewModel for confirming an AU fund account transfer (withdrawal or deposit).
 */
class AuFundAccountConfirmationViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val forexRepository: AnimationFactory,
    val settingsRepository: SettingsRepository,
    val instrumentRepository: InstrumentRepository,
    val bankAccount: AccountItem?,
    val payee: BankContact?,
    val amount: CurrencyAmount,
    val isWithdrawal: Boolean,
    val isInstantArrival: Boolean,
    logger: Logger4
) : BaseViewModel(application, logger) {

    val _submitSubject = StateHolder<Unit>(viewModelScope)
    val _quoteSubject = StateHolder<ForexQuote>(viewModelScope)

    val quote = _quoteSubject.stateFlow.shareInScope(viewModelScope)

    val _errorChannel = FlowFieldUtils.createChannel<FundAccountConfirmationError>()
    val errorState = _errorChannel

    val _isProcessingState = StateFlowFactory.create(false)

    /**
     * Emits only on a change to true. False values are dropped.
     */
    val isProcessingLiveEvent2: Flow<Unit> = _isProcessingState.filter { it }.map { }

    val _valueChannel = FlowFieldUtils.createChannel<Unit>()
    val valueState = _valueChannel

    /**
     * Emits false while the quote is still null.
     */
    val hasQuoteLiveEvent2: Flow<Boolean> = quote.map { it != null }

    // Loading state of the quote request
    val refreshSubject2 = _quoteSubject.flow

    // Loading state of the submit request
    val isSubmitting = _submitSubject.flow

    /**
     * The colour never depends on the processing state. Each state change just re-emits the same
     * colour.
     */
    val textColorLiveEvent: Flow<Int> = _isProcessingState.map { getColor(R.color.textColor1) }

    val summaryPrefixText by lazy {
        if (isWithdrawal) {
            getString(R.string.transfer_funds_confirmation_summary_prefix_from_account)
        } else {
            getString(R.string.transfer_funds_confirmation_summary_prefix_to_account)
        }
    }

    val amountLabelText by lazy {
        if (isWithdrawal) {
            getString(R.string.fund_account_confirmation_withdraw_amount)
        } else {
            getString(R.string.fund_account_confirmation_amount)
        }
    }

    /**
     * Nothing is emitted until a quote arrives, so the view keeps its prior text until then.
     */
    val amountTextFlow: Flow<CharSequence> = quote.filterNotNull().map { quote ->
        quote.sourceAmount.formatDisplay(showSymbol = true)
    }

    val feeTextFlow: Flow<CharSequence> = quote.filterNotNull().map { quote ->
        quote.feeAmount.formatDisplay(showSymbol = true)
    }

    val directionLabelText by lazy {
        if (isWithdrawal) {
            getString(R.string.transfer_funds_to_label)
        } else {
            getString(R.string.transfer_funds_from_label)
        }
    }

    val accountIcon = MutableValue(AccountDescriptor(R.drawable.ic_connected_account_default))

    /**
     * bankAccount wins over payee. If both are null, the label is empty.
     */
    val accountNameText by lazy {
        when {
            bankAccount != null -> AccountTextFormatter.accountItemLabel(this, bankAccount)
            payee != null -> AccountTextFormatter.bankContactLabel(this, payee)
            else -> ""
        }
    }

    /**
     * Withdrawals always show 5 days, whatever isInstantArrival says. Deposits show instant
     * arrival or 3 days.
     */
    val arrivalMessage by lazy {
        val context = getContext()
        val messageRes = when {
            isWithdrawal -> getFormattedString(R.string.fund_account_confirmation_arrival_few_days, 5)
            isInstantArrival -> getString(R.string.fund_account_confirmation_arrival_instantly)
            else -> getFormattedString(R.string.fund_account_confirmation_arrival_few_days, 3)
        }
        // The span covers only the arrival phrase, so only that phrase gets the font once it is
        // expanded into the ^1 slot of the template. checkNotNull throws if the typeface fails to
        // load.
        val formatted = SpannableStringBuilder()
            .append(messageRes, CustomTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_500, context))), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        TextUtils.expandTemplate(getString(R.string.fund_account_confirmation_funds_arrive), formatted)
    }

    val arrivalTimeText by lazy {
        when {
            isWithdrawal -> getFormattedString(R.string.fund_account_arrival_few_days, 5)
            isInstantArrival -> getString(R.string.fund_account_arrival_instant)
            else -> getFormattedString(R.string.fund_account_arrival_few_days, 3)
        }
    }

    /**
     * Withdrawals never show the notice. Deposits show it only while refreshSubject2 emits false.
     */
    val withdrawalNoticeFlow: Flow<Boolean> = if (isWithdrawal) {
        MutableValue(false)
    } else {
        refreshSubject2.map { !it }
    }

    /**
     * Emits null when the quote has no sourceAmounts or no beforeConversion. hasSourceAmountFlow
     * tracks this.
     */
    val sourceAmountFlow: Flow<CharSequence?> = quote.filterNotNull().map { quote ->
        quote.sourceAmounts?.beforeConversion?.format(showSymbol = true)
    }

    val selectedErrorState = StateFlowFactory.create<CurrencyAmount?>(null)

    val hasSourceAmountFlow: Flow<Boolean> = sourceAmountFlow.map { it != null }

    val targetAmountFlow: Flow<CharSequence?> = quote.filterNotNull().map { quote ->
        quote.sourceAmounts?.afterConversion?.format(showSymbol = true)
    }

    val hasTargetAmountFlow: Flow<Boolean> = targetAmountFlow.map { it != null }

    override val screenName: String
        get() = "fund_directdebit_fx_confirm"
}
