/*
 * Drives a transfer confirmation screen for one MoneyResult moving money between two TransferState
 * targets (portfolio, bills, spending or jar). The summary, account and arrival texts are all
 * rebuilt from isFeeLoadingState: when it is true, labels get a textColor3 span and values
 * textColor1; when it is false, values turn primary_green. On a withdrawal to a portfolio, onStart
 * loads the withdrawal fee into quoteState, whose streams feed the fee text, the remainder text
 * and the fee error. handleSubmit loads the createTicket flow into submitTrigger, and init
 * launches helpers on viewModelScope that collect its loading, data and failure streams.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Every label, icon and the ticket sent on submit come from transferRequest. settingsRepository is
 * read only for withdrawals, and transfersRepository only in handleSubmit.
 */
class TransferConfirmationViewModel(
    application: Application,
    logger: Logger4,
    val sessionManager: SessionManager,
    val userRepository: UserRepository2,
    val backgroundFlowCollector: BackgroundFlowCollector,
    val transferRequest: MoneyResult,
    val transfersRepository: TransfersRepository,
    val settingsRepository: SettingsRepository,
) : BaseViewModel(application, logger) {
    /**
     * Typed Any? because the ticket result is used only through its loading, data and failure
     * streams, never read as a value.
     */
    private val submitTrigger = StateHolder<Any?>(scope = viewModelScope)

    /** The withdrawal fee, loaded from the funding settings when the money goes to a portfolio. */
    private val quoteState = StateHolder<CurrencyAmount>(scope = viewModelScope)
    /**
     * isProcessing refers to this same MutableStateFlow object, not to a read-only view of it.
     */
    internal val isProcessingState = MutableStateFlow(false)
    val isProcessing = isProcessingState

    /** False while the transfer is being sent or is done: the screen can't be left by back then. */
    internal val isSuccessState = MutableStateFlow(true)
    val isSuccess = isSuccessState

    /** True once the transfer went through. */
    internal val isFeeLoadingState = MutableStateFlow(false)
    /**
     * Emits Unit each time the flag becomes true; a StateFlow set to the value it already holds
     * does not emit again.
     */
    val isFeeLoading: Flow<Unit> = isFeeLoadingState.filter { it }.map { Unit }

    /**
     * errorMessageEvents refers to this same channel object.
     */
    internal val errorEvents = EventChannel<ErrorMessage?>()
    val errorMessageEvents = errorEvents

    /**
     * Private, yet navigationEventsFlow exposes the same channel object; the two learn-more
     * handlers are its senders.
     */
    private val navigationEvents = EventChannel<InfoSheetContent>()
    val navigationEventsFlow = navigationEvents

    val closeRequests = EventChannel<Unit>()

    /**
     * The second flag is isFeeLoadingState, so confirm is enabled only while both are false;
     * processing=false with the flag true gives false.
     */
    val isConfirmEnabled: Flow<Boolean> = combine(isProcessingState, isFeeLoadingState) { processing, done -> !processing && !done }

    /**
     * expandTemplate puts the formatted transfer amount in place of the template's ^1 placeholder.
     */
    val summaryText: Flow<CharSequence> = isFeeLoadingState.map {
        TextUtils.expandTemplate(
            getString(R.string.transfer_funds_confirmation_summary_amount_template)
                .emphasizeIfSuccess(it),
            transferRequest.toMoney().formatWithSymbol(false).colorText(it),
        )
    }

    val toAccountLabel: Flow<CharSequence> = isFeeLoadingState.map {
        getString(R.string.transfer_funds_confirmation_summary_prefix_to_account)
            .emphasizeIfSuccess(it)
    }

    val sourceAmountText: Flow<CharSequence> = isFeeLoadingState.map {
        transferRequest.source().name.colorText(it)
    }

    val fromAccountLabel: Flow<CharSequence> = isFeeLoadingState.map {
        getString(R.string.transfer_funds_confirmation_summary_prefix_from_account)
            .emphasizeIfSuccess(it)
    }

    val destinationAmountText: Flow<CharSequence> = isFeeLoadingState.map {
        transferRequest.destination().name.colorText(it)
    }

    /**
     * A Lazy object, not a delegated property, so readers take .value. Bills and spending use
     * fixed drawables, while portfolio and jar resolve their own icon.
     */
    val sourceIconRes = lazy {
        when (val source = transferRequest.source()) {
            is TransferState.PortfolioTarget -> ImageHelper.imageResource(source.icon)
            is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
            is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
            is TransferState.JarTarget -> ImageHelper.imageResource(source.icon)
        }
    }

    /**
     * Same mapping as sourceIconRes, applied to the destination.
     */
    val destinationIconRes = lazy {
        when (val destination = transferRequest.destination()) {
            is TransferState.PortfolioTarget -> ImageHelper.imageResource(destination.icon)
            is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
            is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
            is TransferState.JarTarget -> ImageHelper.imageResource(destination.icon)
        }
    }

    /**
     * The destination is checked first, so a portfolio-to-portfolio transfer gets the withdraw
     * texts; only the two portfolio cases add the info icon.
     */
    val arrivalText: Flow<CharSequence> = isFeeLoadingState.map { isSuccess ->
        val (template, text, hasIcon) = when {
            // Portfolio withdraw arrival.
            transferRequest.destination() is TransferState.PortfolioTarget ->
                Triple(R.string.transfer_funds_confirmation_summary_arrival_portfolio_withdraw_template,
                    R.string.transfer_funds_confirmation_summary_arrival_portfolio_withdraw,
                    true)
            // Portfolio deposit arrival.
            transferRequest.source() is TransferState.PortfolioTarget ->
                Triple(R.string.transfer_funds_confirmation_summary_arrival_portfolio_deposit_template,
                    R.string.transfer_funds_confirmation_summary_arrival_portfolio_deposit,
                    true)
            // Everything else
            else ->
                Triple(R.string.transfer_funds_confirmation_summary_arrival_instantly_template,
                    R.string.transfer_funds_confirmation_summary_arrival_instantly,
                    false)
        }
        TextUtils.expandTemplate(
            getString(template).emphasizeIfSuccess(isSuccess),
            if (hasIcon) {
                // mutate gives this drawable its own state, so the tint does not change other
                // users of the same resource.
                val drawable = getDrawable(R.drawable.ic_inline_info).mutate()
                drawable.setTint(
                    getColor(if (isSuccess) R.color.textColor1 else R.color.primary_green)
                )
                // ImageSpan draws at the drawable's bounds, so without them the icon has no size;
                // here it is a 20dp square.
                drawable.setBounds(
                    0,
                    0,
                    dpToPx(20, context),
                    dpToPx(20, context)
                )

                // Yields the arrival text, a space, then a space character carrying the icon span,
                // and colorText styles the whole sequence.
                TextUtils.concat(
                    getString(text),
                    " ",
                    SpannableStringBuilder().append(
                        " ",
                        ImageSpan(drawable),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    ),
                )
            } else {
                getString(text)
            }.colorText(isSuccess)
        )
    }

    /**
     * Computed once. A portfolio on either side selects the portfolio_jars message.
     */
    val successMessage by lazy {
        if (transferRequest.destination() !is TransferState.PortfolioTarget &&
            transferRequest.source() !is TransferState.PortfolioTarget
        ) {
            getString(R.string.transfer_funds_confirmation_success_message)
        } else {
            getString(R.string.transfer_funds_confirmation_success_message_portfolio_jars)
        }
    }

    /**
     * True makes onStart load the withdrawal fee; feeInfoLoading uses the same test.
     */
    val isWithdraw by lazy {
        transferRequest.destination() is TransferState.PortfolioTarget
    }

    // Emits whether the destination is a portfolio before the quote state's own values.
    val feeInfoLoading =
        quoteState.loading.onStart { emit(transferRequest.destination() is TransferState.PortfolioTarget) }
    /**
     * The data stream of quoteState, which holds the fee loaded in onStart.
     */
    private val amountTransfer: Flow<CurrencyAmount> =
        quoteState.source
    val amountText: Flow<CharSequence> =
        amountTransfer.map { amount -> amount.formatWithSymbol(false) }

    /**
     * Remainder after the fee: a transfer of 100.00 with a fee of 2.50 shows 97.50; a fee of
     * 120.00 would give -20.00, so zero in the fee's currency is shown instead.
     */
    val amountTextFlow: Flow<CharSequence> =
        amountTransfer.map { amount ->
            val leftovers = this@TransferConfirmationViewModel.transferRequest.toMoney().subtract(amount)
            if (!leftovers.isNegative) {
                leftovers.formatWithSymbol(false)
            } else {
                // Show zero instead of a negative remainder.
                val zero = CurrencyAmount(amount.currency, BigDecimal.ZERO)
                zero.formatWithSymbol(false)
            }
        }

    /**
     * A null error maps to a null ErrorMessage; any other error gets the generic title plus the
     * error's own message.
     */
    val errorMessage = quoteState.errors.map { error ->
        error?.let { ErrorMessage(getString(R.string.transfer_funds_confirmation_generic_error), it.message) }
    }

    /**
     * The inverse of feeInfoLoading: it starts false for a withdrawal and true otherwise, then
     * follows quoteState's loading values.
     */
    val isNotLoading = feeInfoLoading.map { !it }

    /**
     * confirmClickEvents is the same channel object.
     */
    val confirmClicks = EventChannel<Unit>()
    val confirmClickEvents = confirmClicks

    override val screenName: String get() = "confirm_transfer"

    init {
        // The transfer's states drive the screen: sending blocks back, a failure shows its message
        // and frees the screen again, success refreshes the user.
        val failures = submitTrigger.resource.filterIsInstance<Resource.Failure<Any?>>().map {
            // An ApiErrorException supplies its displayMessage; any other error, or a null
            // displayMessage, falls back to the throwable's message.
            ErrorMessage(getString(R.string.transfer_funds_confirmation_generic_error), (it.error as? ApiErrorException)?.displayMessage ?: it.error.message)
        }
        // Each collector runs in its own coroutine, so they proceed independently and stop when
        // viewModelScope is cancelled.
        viewModelScope.launch { TransferConfirmationCollectInContinuation(submitTrigger.loading, this@TransferConfirmationViewModel)() }
        // Data values are mapped to Unit, so only the arrival of data is passed on.
        viewModelScope.launch { TransferConfirmCollectJob(submitTrigger.source.map { }, this@TransferConfirmationViewModel).execute() }
        // map returns a cold Flow, so each of these two collectors runs its own mapping of every
        // failure.
        viewModelScope.launch { TransferConfirmationCollector(failures, this@TransferConfirmationViewModel).collect() }
        viewModelScope.launch { TransferConfirmationCollectLambda(failures, this@TransferConfirmationViewModel).invoke(this) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart call, not just once, and only for withdrawals; checkNotNull throws
        // IllegalStateException for a settings value without a portfolioJar.
        @Suppress("UNCHECKED_CAST")
        if (isWithdraw) quoteState.load(FlowBuilder.mapData(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>) { checkNotNull(it.portfolioJar).withdrawalFee })
    }

    /** Sends the transfer; its states come back through [submitTrigger]. */
    fun handleSubmit() {
        // Logged before loading, so the click is recorded even if createTicket then fails.
        logger.log(Event.EventFactory.clickEvent("confirm"))
        // Each call loads a new createTicket flow; this method does not itself check isProcessing.
        @Suppress("UNCHECKED_CAST")
        submitTrigger.load(transfersRepository.createTicket(transferRequest) as Flow<Resource<Any?>>)
    }

    /**
     * Sends a bare signal with no payload; the observers of closeRequests decide what closing
     * means.
     */
    fun requestClose() {
        closeRequests.tryEmit(Unit)
    }

    /**
     * Resolves the strings at click time. The last argument is a string identifier,
     * transfer_arrival_info_flyup here and transfer_fee_info_flyup in the fee variant.
     */
    fun onArrivalLearnMoreClicked() {
        navigationEvents.tryEmit(InfoSheetContent(getString(R.string.transfer_funds_confirmation_arrival_info_title),
            getString(R.string.transfer_funds_confirmation_arrival_info_description), getString(R.string.transfer_funds_info_ok), "transfer_arrival_info_flyup"))
    }

    fun onFeeLearnMoreClicked() {
        navigationEvents.tryEmit(InfoSheetContent(getString(R.string.transfer_funds_confirmation_fee_info_title),
            getString(R.string.transfer_funds_confirmation_fee_info_description), getString(R.string.transfer_funds_info_ok), "transfer_fee_info_flyup"))
    }

    /**
     * Applies regularFontText first and then the color: textColor1 when the flag is true,
     * primary_green when it is false.
     */
    fun CharSequence.colorText(isSuccess: Boolean): SpannableStringBuilder {
        val builder = regularFontText(context, this@colorText)
        return colorSpannedText(getColor(if (isSuccess) R.color.textColor1 else R.color.primary_green), builder)
    }

    /**
     * When the flag is true, the whole string gets a textColor3 span; when it is false, the String
     * is returned with no span.
     */
    fun String.emphasizeIfSuccess(isSuccess: Boolean): CharSequence = when {
        isSuccess -> SpannableStringBuilder().append(
            this@emphasizeIfSuccess,
            ForegroundColorSpan(getColor(R.color.textColor3)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        else -> this
    }
}
