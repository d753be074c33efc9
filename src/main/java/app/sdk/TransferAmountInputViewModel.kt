/*
 * Drives the amount-entry step of moving money between two accounts. The transfer direction is
 * resolved once into a source and a target account id. startCollecting watches those ids and calls
 * onInputChanged, which loads each side's TransferState through its StateHolder. The loaded states
 * are combined into display cards, next-button validity and an inline error. clearInput checks the
 * amount against the source balance and the portfolio limits, then shows an inline message, emits
 * a warning sheet or calls emitTransferConfirm, which throws unless both states and the amount are
 * already loaded.
 */
package app.sdk

import com.minolia.douughapp.logging.Event.EventFactory
import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class TransferAmountInputViewModel(
    application: Application,
    imageLoader: ImageLoader,
    private val transfersRepository: TransfersRepository,
    private val settingsRepository: SettingsRepository,
    originatingAccountId: AccountId,
    originalTargetAccountId: AccountId,
    originalTransferDirection: TransferDirection,
    currencyRepository: CurrencyRepository,
    logger: Logger4
) : BaseAmountInputViewModel(
    application = application,
    imageLoader = imageLoader,
    currencyRepository = currencyRepository,
    logger = logger
) {
    /**
     * Each holder is loaded by onInputChanged, and its source, loading and errors flows feed the
     * public flows below.
     */
    val fromJarState = StateHolder<TransferState>(viewModelScope)
    val toJarState = StateHolder<TransferState>(viewModelScope)

    /**
     * IN reverses the pair, so the target account becomes the source. OUT keeps the originating
     * account as the source.
     */
    private val fromAccountId = when (originalTransferDirection) {
        TransferDirection.IN -> originalTargetAccountId
        TransferDirection.OUT -> originatingAccountId
    }

    /**
     * Mirrors fromAccountId: IN makes the originating account the destination, and OUT keeps the
     * original target as the destination.
     */
    private val toAccountId = when (originalTransferDirection) {
        TransferDirection.IN -> originatingAccountId
        TransferDirection.OUT -> originalTargetAccountId
    }

    val originatingAccountState = StateFlowFactory.create(fromAccountId)
    val originalTargetAccountState = StateFlowFactory.create(toAccountId)

    /**
     * Stays null until the matching holder produces a state; clearInput and emitTransferConfirm
     * throw if they read it while it is still null.
     */
    val fromJarInfo: StateFlow<TransferState?> = fromJarState.source.stateInViewModel(this, logger)
    val toJarInfo: StateFlow<TransferState?> = toJarState.source.stateInViewModel(this, logger)

    val fromJarFlow = fromJarState.loading
    val toJarFlow = toJarState.loading


    /**
     * The button shows only while neither side is loading.
     */
    val isSwapButtonVisible = fromJarFlow.combine(toJarFlow) { isFromLocked, isToLocked ->
        isFromLocked == false && isToLocked == false
    }

    /**
     * When both sides fail, the source-side error is the one shown, because a ?: b only falls back
     * to b when a is null.
     */
    val inlineError = fromJarState.errors
        .combine(toJarState.errors) { a: Exception?, b: Exception? ->
            a ?: b
        }.stateInViewModel(this, logger)

    /**
     * Emits only once both sides are non-null. The icon comes from the target's variant, and the
     * subtitle is hidden when the source is a portfolio.
     */
    val transferToTargetInfo = fromJarInfo.filterNotNull().combine(toJarInfo.filterNotNull()) { from, to ->
        TransferTargetInfo(
            icon = AccountDescriptor(when (to) {
                is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
                is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(to.icon)
                is TransferState.JarTarget -> ImageHelper.imageResource(to.icon)
            }),
            title = getString(R.string.transfer_funds_to_label),
            name = to.name,
            balance = to.balance.formatWithSymbol(),
            showSubtitle = from !is TransferState.PortfolioTarget
        )
    }

    /**
     * Same as the target card with the roles swapped: the icon comes from the source's variant,
     * and the subtitle is hidden when the target is a portfolio.
     */
    val transferFromTargetInfo = fromJarInfo.filterNotNull().combine(toJarInfo.filterNotNull()) { from, to ->
        TransferTargetInfo(
            icon = AccountDescriptor(when (from) {
                is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
                is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(from.icon)
                is TransferState.JarTarget -> ImageHelper.imageResource(from.icon)
            }),
            title = getString(R.string.transfer_funds_from_label),
            name = from.name,
            balance = from.balance.formatWithSymbol(),
            showSubtitle = to !is TransferState.PortfolioTarget
        )
    }


    /**
     * False while either side or the amount is missing, when both sides resolve to the same
     * account id, or when the amount is not positive.
     */
    val isNextButtonEnabled = combine(fromJarInfo, toJarInfo, amountState) { from, to, amount ->
        from != null && to != null && amount != null &&
        from.accountId != to.accountId &&
        amount.isPositive
    }


    val transferConfirmEvents = EventChannel<MoneyResult>()
    val errorEvents = EventChannel<Selection>()
    val flyUpEvents = EventChannel<InfoSheetContent>()

    /**
     * Wraps any inline error in a generic message and passes the exception's own message as the
     * detail.
     */
    override val outputState: Flow<ErrorMessage?> = inlineError.map { error ->
        error?.let { ErrorMessage(getString(R.string.transfer_funds_confirmation_generic_error), it.message) }
    }

    override val validity: Flow<Boolean> = isNextButtonEnabled

    override val screenName: String = "amount_input"

    override fun startCollecting() {
        super.startCollecting()
        // The combined value is discarded; the pair only acts as a trigger, so a change to either
        // account id resets clearedAmount and reloads both sides.
        originatingAccountState.combine(originalTargetAccountState) { fromAccountId, toAccountId ->
        }
            .onEach {
                clearedAmount.value = null
                onInputChanged()
            }
            .launchIn(viewModelScope)

        // The cast lets filterIsInstance keep only successful settings results, and the portfolio
        // limits from each one are cached for clearInput.
        @Suppress("UNCHECKED_CAST")
        (settingsRepository.observeSettings() as Flow<Resource<FundSettings>>).filterIsInstance<Resource.Success<FundSettings>>().onEach {
            latestQuote = it.data.portfolioJar
        }.launchIn(viewModelScope)
    }

    override fun onInputChanged() {
        // Reads both current ids directly, so the two holders reload together even when only one
        // id changed.
        fromJarState.load(transfersRepository.createQuery(originatingAccountState.value))
        toJarState.load(transfersRepository.createQuery(originalTargetAccountState.value))
    }

    /**
     * Null until successful settings arrive; while it is null, the portfolio minimum and maximum
     * checks in clearInput are skipped.
     */
    private var latestQuote: FundSettings.PortfolioSettings? = null

    override fun clearInput() {
        logger.log(EventFactory.clickEvent("next"))
        val fromJar = fromJarInfo.value ?: error("Required value was null.")
        val toJar = toJarInfo.value ?: error("Required value was null.")
        val amount = amountState.value ?: error("Required value was null.")

        val quote = latestQuote
        // The checks run in order and the first match wins, so insufficient balance is reported
        // before any portfolio limit. For example, a balance of 50 and an amount of 60 give the
        // not-enough message even if a minimum would also fail.
        val inlineError = when {
            amount > fromJar.balance -> getString(R.string.transfer_funds_error_not_enough)
            fromJar is TransferState.PortfolioTarget && quote != null && amount < quote.minWithdrawal -> getString(R.string.transfer_funds_min_amount_error_message_template, quote.minWithdrawal.formatWithSymbol())
            toJar is TransferState.PortfolioTarget && quote != null && amount < quote.minDeposit -> getString(R.string.transfer_funds_min_amount_error_message_template, quote.minDeposit.formatWithSymbol())
            toJar is TransferState.PortfolioTarget && quote != null && amount > quote.maxDeposit -> getString(R.string.transfer_funds_portfolio_jar_fund_max_amount_error_message_template, quote.maxDeposit.formatWithSymbol())
            else -> null
        }
        when {
            inlineError != null -> {
                clearedAmount.value = inlineError
            }
            // Reached only when no inline error applies. An amount of at least 0.95 times a
            // portfolio source's balance opens a warning sheet instead of confirming the transfer.
            fromJar is TransferState.PortfolioTarget && amount >= fromJar.balance.multiplyByFloat(0.95f) ->
                flyUpEvents.tryEmit(
                    InfoSheetContent(
                        title = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_title),
                        description = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_message),
                        positiveText = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_transfer_all),
                        screenName = "portfolio_jar_transfer_out_warning_flyup",
                        iconRes = R.drawable.ic_exclamation
                    )
                )
            else -> emitTransferConfirm(useFullBalance = false)
        }
    }

    /**
     * clearInput calls this with false. With true, it sends the whole source balance as a
     * transfer-all result and ignores the entered amount.
     */
    fun emitTransferConfirm(useFullBalance: Boolean) {
        val fromJar = fromJarInfo.value ?: error("Required value was null.")
        val toJar = toJarInfo.value ?: error("Required value was null.")

        transferConfirmEvents.tryEmit(
            if (useFullBalance) MoneyResult.TransferAll(
                fromJar,
                toJar,
                fromJar.balance
            ) else MoneyResult.TransferAmount(
                fromJar,
                toJar,
                amountState.value ?: error("Required value was null.")
            )
        )
    }
}
