/*
 * Drives a confirmation screen for moving an amount between a bank (a connected account or a
 * payee) and the trading jar, in either direction. On start it requests a forex quote. The eagerly
 * shared quote state then feeds the amount, receive and fee text flows. The fixed labels and
 * arrival texts are picked lazily from isWithdrawal and isInstantArrival. confirm needs a quote to
 * have arrived; it then resolves the jar's account id and hands the matching transfer flow to the
 * submit holder, while init collectors turn submit emissions into a processing signal and forward
 * submit errors to the shared error channel.
 */
package app.sdk

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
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

    /**
     * Both holders run their loads in viewModelScope; onStart fills the quote holder and confirm
     * fills the submit holder.
     */
    val _submitSubject = StateHolder<Unit>(viewModelScope)
    val _quoteSubject = StateHolder<ForexQuote>(viewModelScope)

    /**
     * Starts as null and stays null until the quote holder emits, so every filterNotNull flow
     * below waits for the first quote, and confirm returns early before then.
     */
    val quote = _quoteSubject.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _errorChannel = FlowFieldUtils.createChannel<Exception>()
    val errorState = _errorChannel

    val _isProcessingState = StateFlowFactory.create(false)

    /**
     * Emits Unit whenever the processing state holds true and drops false values; the init
     * collector sets it to true on each submit emission.
     */
    val isProcessingLiveEvent2: Flow<Unit> = _isProcessingState.filter { it }.map { }

    val _valueChannel = FlowFieldUtils.createChannel<Unit>()
    val valueState = _valueChannel

    /**
     * Emits false until the first quote arrives, then true.
     */
    val hasQuoteLiveEvent2: Flow<Boolean> = quote.map { it != null }

    // Loading state of the quote request
    val refreshSubject2 = _quoteSubject.loading

    // Loading state of the submit request
    val isSubmitting = _submitSubject.loading

    /**
     * Emits textColor1 for every processing state value, whether true or false.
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

    val amountTextFlow: Flow<CharSequence> = quote.filterNotNull().map { quote ->
        quote.source.formatWithSymbol(true)
    }

    /** What the other side receives at the quote (the screen's receive line). */
    val feeTextFlow: Flow<CharSequence> = quote.filterNotNull().map { quote ->
        quote.destination?.formatWithSymbol(true) ?: ""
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
     * A connected account's name is used when both are set; with neither, the name is empty.
     */
    val accountNameText by lazy {
        when {
            bankAccount != null -> bankAccount.name
            payee != null -> payee.contactName
            else -> ""
        }
    }

    /**
     * Withdrawals read five days, and deposits read either instantly or three days. The chosen
     * text is set in the tt_hoves_500 font and placed into the funds-arrive template by
     * expandTemplate, which replaces its ^1 placeholder. checkNotNull throws IllegalStateException
     * if the font does not load.
     */
    val arrivalMessage by lazy {
        val context = context
        val messageRes = when {
            isWithdrawal -> getFormattedString(R.string.fund_account_confirmation_arrival_few_days, 5)
            isInstantArrival -> getString(R.string.fund_account_confirmation_arrival_instantly)
            else -> getFormattedString(R.string.fund_account_confirmation_arrival_few_days, 3)
        }
        val formatted = SpannableStringBuilder()
            .append(messageRes, CustomTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_500, context))), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        TextUtils.expandTemplate(getString(R.string.fund_account_confirmation_funds_arrive), formatted)
    }

    /**
     * Same day counts and conditions as arrivalMessage, but as plain unstyled text.
     */
    val arrivalTimeText by lazy {
        when {
            isWithdrawal -> getFormattedString(R.string.fund_account_arrival_few_days, 5)
            isInstantArrival -> getString(R.string.fund_account_arrival_instant)
            else -> getFormattedString(R.string.fund_account_arrival_few_days, 3)
        }
    }

    /**
     * Constantly false for a withdrawal; for a deposit it is true whenever the quote request is
     * not loading.
     */
    val withdrawalNoticeFlow: Flow<Boolean> = if (isWithdrawal) {
        MutableValue(false)
    } else {
        refreshSubject2.map { !it }
    }

    /**
     * The tax form (W-8BEN) fee row; null when the quote charges none. hasSourceAmountFlow
     * tracks this.
     */
    val sourceAmountFlow: Flow<CharSequence?> = quote.filterNotNull().map { quote ->
        quote.fees?.tradingW8Ben?.formatWithSymbol(true)
    }

    val selectedErrorState = StateFlowFactory.create<CurrencyAmount?>(null)

    val hasSourceAmountFlow: Flow<Boolean> = sourceAmountFlow.map { it != null }

    /** The instant funding fee row; null when the quote charges none. */
    val targetAmountFlow: Flow<CharSequence?> = quote.filterNotNull().map { quote ->
        quote.fees?.instantFunding?.formatWithSymbol(true)
    }

    val hasTargetAmountFlow: Flow<Boolean> = targetAmountFlow.map { it != null }

    /**
     * Each start quotes the amount: a withdrawal converts USD into AUD, a deposit AUD into USD,
     * instant when that arrival was chosen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStart() = _quoteSubject.load(
        forexRepository.createTextStyle(
            amount,
            if (isWithdrawal) Currencies.USD else Currencies.AUD,
            if (isWithdrawal) Currencies.AUD else Currencies.USD,
            if (isWithdrawal) null else true,
            if (isWithdrawal) null else isInstantArrival,
        ) as Flow<Resource<ForexQuote>>
    )

    /** The fee rows' explanations (their info icons). */
    val withdrawalFeeErrorMessage by lazy { getString(R.string.au_fund_account_tax_form_fee_info) }
    val depositFeeExplanation by lazy { getString(R.string.au_fund_account_instant_fee_info) }

    /**
     * Carries the quote out between the bank (a payee, or a connected account: two of the user's accounts) and the
     * shares jar (the USD wallet): a deposit from the bank into the jar, a withdrawal from the jar to the bank.
     */
    suspend fun confirm() {
        // Returns silently when no quote has arrived yet or when neither payee nor bank account is
        // set; here a payee is used ahead of the bank account, the reverse of accountNameText.
        val quote = quote.value ?: return
        val bank = payee ?: bankAccount ?: return
        // Suspends until the jar lookup yields a non-Loading result; a Failure posts its error and
        // ends without submitting, so the cast below only sees Success.
        val jar = instrumentRepository.getTradingJar(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }
        if (jar is Resource.Failure) return _errorChannel.post(jar.error)
        val wallet = (jar as Resource.Success).data.accountId
        // Four routes: a connected account goes through the tween call with the jar as source for
        // a withdrawal and as target for a deposit, while a payee goes through the keyframe call
        // to withdraw and the spring call to deposit. Example: withdrawing to account id 7 calls
        // createTweenAnimation(quote, wallet, 7).
        @Suppress("UNCHECKED_CAST")
        _submitSubject.load(
            (if (bank is AccountItem) (if (isWithdrawal) forexRepository.createTweenAnimation(quote, wallet, bank.id) else forexRepository.createTweenAnimation(quote, bank.id, wallet))
            else if (isWithdrawal) forexRepository.createKeyframeAnimation(quote, wallet, bank as BankContact)
            else forexRepository.createSpringAnimation(quote, bank as BankContact, wallet)) as Flow<Resource<Unit>>
        )
    }

    init {
        // Every emission of the submit source sets processing to true; nothing in this class sets
        // it back to false.
        viewModelScope.launch { _submitSubject.source.collect { _isProcessingState.value = true } }
        // Submit errors go to the same channel as jar lookup failures in confirm, so the screen
        // receives both through errorState.
        viewModelScope.launch { _submitSubject.errors.filterNotNull().collect { _errorChannel.post(it) } }
    }

    /**
     * A fixed name, the same for withdrawals and deposits.
     */
    override val screenName: String
        get() = "fund_directdebit_fx_confirm"
}
