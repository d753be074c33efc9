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
import coil.ImageLoader

internal class TransferAmountInputViewModel(
    application: Application,
    imageLoader: ImageLoader,
    private val transfersRepository: RequestFactory2,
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
    val fromJarState = StateHolder<TransferState>(viewModelScope)
    val toJarState = StateHolder<TransferState>(viewModelScope)

    /**
     * TO_FUND reverses the pair, so the target account becomes the source. FROM_FUND keeps the
     * originating account as the source.
     */
    private val fromAccountId = when (originalTransferDirection) {
        TransferDirection.TO_FUND -> originalTargetAccountId
        TransferDirection.FROM_FUND -> originatingAccountId
    }

    private val toAccountId = when (originalTransferDirection) {
        TransferDirection.TO_FUND -> originatingAccountId
        TransferDirection.FROM_FUND -> originalTargetAccountId
    }

    val originatingAccountState = StateFlowFactory.create(fromAccountId)
    val originalTargetAccountState = StateFlowFactory.create(toAccountId)

    val fromJarInfo: StateFlow<TransferState?> = fromJarState.updates.stateIn(viewModelScope)
    val toJarInfo: StateFlow<TransferState?> = toJarState.updates.stateIn(viewModelScope)

    val fromJarFlow = fromJarState.readOnly
    val toJarFlow = toJarState.readOnly


    /**
     * The button shows only when both lock flags are explicitly false. A null (not yet known) flag
     * hides it.
     */
    val isSwapButtonVisible = fromJarFlow.combine(toJarFlow) { isFromLocked, isToLocked ->
        isFromLocked == false && isToLocked == false
    }

    /**
     * When both sides report an error, the source-side error wins.
     */
    val inlineError = fromJarState.errors
        .combine(toJarState.errors) { a: Exception?, b: Exception? ->
            a ?: b
        }.stateInViewModel(this, logger)

    val transferToTargetInfo = fromJarInfo.filterNotNull().combine(toJarInfo.filterNotNull()) { from, to ->
        TransferTargetInfo(
            icon = when (to) {
                is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
                is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(to.icon)
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(to.icon)
            },
            title = getString(R.string.transfer_funds_to_label),
            name = to.name(),
            balance = MoneyFormatAndFieldMath.formatWithSymbol(to.balance()),
            showSubtitle = from !is TransferState.PortfolioTarget
        )
    }

    val transferFromTargetInfo = fromJarInfo.filterNotNull().combine(toJarInfo.filterNotNull()) { from, to ->
        TransferTargetInfo(
            icon = when (from) {
                is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
                is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(from.icon)
                is TransferState.PortfolioTarget -> ImageHelper.imageResource(from.icon)
            },
            title = getString(R.string.transfer_funds_from_label),
            name = from.name(),
            balance = MoneyFormatAndFieldMath.formatWithSymbol(from.balance()),
            showSubtitle = to !is TransferState.PortfolioTarget
        )
    }


    /**
     * This needs both accounts loaded, two different account ids and a positive amount. A missing
     * amount disables the button.
     */
    val isNextButtonEnabled = combine(fromJarInfo, toJarInfo, amountState) { from, to, amount ->
        from != null && to != null && amount != null &&
        from.id() != to.id() &&
        amount.isPositive
    }


    val transferConfirmEvents = createChannel<MoneyResult>()
    val errorEvents = createChannel<ErrorResult.Error>()
    val flyUpEvents = createChannel<FlyUpContent>()

    override val outputState: Flow<ErrorMessage?> = inlineError

    override val validity: Flow<Boolean> = isNextButtonEnabled

    override val screenName: String = "amount_input"

    override fun startCollecting() {
        super.startCollecting()
        // A change to either account id clears the stored message and rebinds both queries.
        originatingAccountState.combine(originalTargetAccountState) { fromAccountId, toAccountId ->
        }
            .onEach {
                clearedAmount.value = null
                onInputChanged()
            }
            .launchIn(viewModelScope)

        // Only successful settings update the quote. While it is null, every quote-based limit
        // check below is skipped.
        settingsRepository.fundSettings.distinctEach(false).filterIsInstance<Success<FundSettings>>().onEach {
            latestQuote = it.data.quote
        }.launchIn(viewModelScope)
    }

    override fun onInputChanged() {
        // This rebinds from the current account ids, so it must run after any change to those
        // states.
        fromJarState.load(transfersRepository.createQuery(originatingAccountState.value))
        toJarState.load(transfersRepository.createQuery(originalTargetAccountState.value))
    }

    private var latestQuote: FundSettings.Quote? = null

    override fun clearInput() {
        logEvent(EventFactory.clickEvent("next"))
        // This throws IllegalStateException if either account or the amount has not loaded yet.
        val fromJar = fromJarInfo.value ?: error("Required value was null.")
        val toJar = toJarInfo.value ?: error("Required value was null.")
        val amount = amountState.value ?: error("Required value was null.")

        val quote = latestQuote
        // The order of checks sets which message wins. Balance comes first, then the minimum for a
        // fund source, then the lower and upper limits for a fund target.
        val inlineError = when {
            amount > fromJar.balance() -> getString(R.string.transfer_funds_error_not_enough)
            fromJar is TransferState.PortfolioTarget && quote != null && amount < quote.minimum -> getString(R.string.transfer_funds_min_amount_error_message_template, MoneyFormatAndFieldMath.formatWithSymbol(quote.minimum, withSign = false))
            toJar is TransferState.PortfolioTarget && quote != null && amount < quote.lowerLimit -> getString(R.string.transfer_funds_min_amount_error_message_template, MoneyFormatAndFieldMath.formatWithSymbol(quote.lowerLimit, withSign = false))
            toJar is TransferState.PortfolioTarget && quote != null && amount > quote.upperLimit -> getString(R.string.transfer_funds_portfolio_jar_fund_max_amount_error_message_template, MoneyFormatAndFieldMath.formatWithSymbol(quote.upperLimit, withSign = false))
            else -> null
        }
        when {
            // A limit message blocks both the warning sheet and the confirmation.
            inlineError != null -> {
                clearedAmount.value = inlineError
            }
            // Withdrawing at least 95% of a fund balance shows a warning instead of confirming.
            // For example, with a balance of 100, an amount of 95 triggers it and 94.99 does not.
            fromJar is TransferState.PortfolioTarget && amount >= fromJar.balance() * 0.95f ->
                flyUpEvents.emit(
                    InfoSheetContent(
                        title = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_title),
                        body = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_message),
                        ok = getString(R.string.transfer_funds_amount_input_portfolio_withdraw_threshhold_info_warning_transfer_all),
                        flyUpType = "portfolio_jar_transfer_out_warning_flyup",
                        image = R.drawable.ic_exclamation
                    )
                )
            else -> emitTransferConfirm(useFullBalance = false)
        }
    }

    /**
     * With useFullBalance, the source's whole current balance is sent and the entered amount is
     * ignored.
     */
    fun emitTransferConfirm(useFullBalance: Boolean) {
        val fromJar = fromJarInfo.value ?: error("Required value was null.")
        val toJar = toJarInfo.value ?: error("Required value was null.")

        transferConfirmEvents.emit(
            if (useFullBalance) MoneyResult.TransferAll(
                fromJar,
                toJar,
                fromJar.balance()
            ) else MoneyResult.TransferAmount(
                fromJar,
                toJar,
                amountState.value ?: error("Required value was null.")
            )
        )
    }
}
