/*
 * Drives a screen for adding money from a connected bank account, pairing a keypad amount with a
 * source account chosen from the user's active cash accounts. Accounts load through a StateHolder
 * on each start. Their list picks the selected account, which combines with the keypad result to
 * build the target card, the screen mode and the button state. Linking another bank fetches a link
 * token, opens the bank link, then connects its accounts and reloads the list from the network.
 * Loading and error output from the token and linking steps merge into one fullscreen loader and
 * one error sheet.
 */
package app.sdk

import android.app.Application
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import coil.ImageLoader
import com.minolia.douughapp.R
import com.plaid.link.PlaidHandler
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess

class FundAccountConnectedAccountEntryViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val accountsRepository: AccountsRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    currencyRepository: CurrencyRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    // --- Derived streams from CurrencyRepository ---

    val currencyFlow = currencyRepository.observeCurrency()

    // --- Amount input ---

    private val amountInputReducer = CurrencyAmountAccumulator()

    // --- State holders ---

    private val accountsState = StateHolder<List<AccountItem>>(viewModelScope)
    /**
     * Tracks connecting a newly linked bank; its loading and errors feed the fullscreen loader and
     * the error sheet.
     */
    private val loadingState = StateHolder<Unit>(viewModelScope)
    /**
     * Despite its name, this tracks fetching the link token and opening the bank link, not an
     * error message.
     */
    private val errorMessageState = StateHolder<String>(viewModelScope)

    /**
     * Each suggestion is rebuilt in the current currency whenever currencyFlow emits, so a change
     * of currency relabels all three.
     */
    val firstSuggestedAmountFlow: Flow<AmountSuggestion> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 100.0)
            AmountSuggestion(amount, amount.formatWithSymbol(false).toString())
        }

    val secondSuggestedAmountFlow: Flow<AmountSuggestion> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 250.0)
            AmountSuggestion(amount, amount.formatWithSymbol(false).toString())
        }

    val thirdSuggestedAmountFlow: Flow<AmountSuggestion> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 500.0)
            AmountSuggestion(amount, amount.formatWithSymbol(false).toString())
        }

    val decimalFlow: Flow<Char> =
        currencyFlow.map {
            CurrencySymbols.symbolOf(it.code)
        }

    override val screenName: String
        get() = "connected_account_loadup"

    /**
     * Cached accounts are used when present; only a successful bank link forces a network reload.
     */
    fun loadAccounts() {
        val accounts = accountsRepository.getLinkedAccounts(CachePolicy.CACHE_IF_PRESENT)
        accountsState.load(accounts)
    }

    // --- Flows ---

    val amountValid = amountInputReducer
        .result
        .map { it.amount }
        .stateInViewModel(this, logger)

    val formattedAmountFlow = amountInputReducer
        .result
        .map { it.displayText }

    /**
     * Stays null until the init collector sees the first account list.
     */
    val selectedAccount = MutableStateFlow<AccountItem?>(null)

    // --- State channels ---

    val targetAccountLoadingFlow = accountsState.loading

    // Only active cash accounts can be used as a funding source
    val activeCashAccounts = accountsState.source.map {
        it.filter { account ->
            account.status == AccountStatus.ACTIVE && account.type == AccountType.CASH
        }
    }

    /**
     * Emits only once both sources have emitted and an account is selected; the last argument is
     * true when more than one account could be chosen, e.g. two active cash accounts give true.
     */
    val targetAccountInfoFlow = combine(
        activeCashAccounts,
        selectedAccount.filterNotNull()
    ) { activeAccounts, connectedTarget ->
        val typedValue = TypedValue()
        context.theme.resolveAttribute(com.minolia.douughapp.R.attr.textAppearanceLabel3, typedValue, true)
        ConnectedAccountTargetInfo(
            connectedTarget.name,
            colorSpannedText(
                ContextCompat.getColor(context, com.minolia.douughapp.R.color.textColor3),
                regularFontText(
                    context,
                    textAppearanceText(typedValue.resourceId, context, connectedTarget.accountNumber.orEmpty())
                )
            ),
            AccountDescriptor(com.minolia.douughapp.R.drawable.ic_connected_account_default),
            activeAccounts.size > 1
        )
    }

    val fullscreenLoadingFlow = Channel<Unit>(CONFLATED)

    val fullscreenLoadingSignal: ReceiveChannel<Unit> = fullscreenLoadingFlow

    val addAccountFlow = Channel<Unit>(CONFLATED)

    val addAccountSignal: ReceiveChannel<Unit> = addAccountFlow

    val refreshFlow = Channel<Unit>(CONFLATED)

    val refreshSignal: ReceiveChannel<Unit> = refreshFlow

    /**
     * True once loading has finished with no account selected, for example when the user has no
     * active cash account.
     */
    val modeFlow = combine(targetAccountLoadingFlow, selectedAccount) { isLoading, connectedAccount ->
        !isLoading && connectedAccount == null
    }

    /**
     * Uses the same checks as onNextClicked, so the button is enabled exactly when that call would
     * post an event.
     */
    val actionButtonFlow = combine(selectedAccount, amountValid) { connectedAccount, accountAmount ->
        connectedAccount != null && accountAmount != null && accountAmount.isPositive
    }

    val errorBottomsheetFlow = Channel<Unit>(CONFLATED)

    val errorBottomsheetSignal: ReceiveChannel<Unit> = errorBottomsheetFlow

    /**
     * Shows the loader while either the bank connection or the link-token fetch is running.
     */
    val showFullscreenLoading = combine(loadingState.loading, errorMessageState.loading) { isFetching, isFullscreen ->
        isFetching || isFullscreen
    }

    private val connectedAccountsUiFlow = accountsState.source.stateInViewModel(this, logger)

    /**
     * When both steps have failed, the bank-connection error is the one shown.
     */
    private val showErrorBottomsheet = combine(loadingState.errors, errorMessageState.errors) { refreshError, fullscreenLoadingError ->
        refreshError ?: fullscreenLoadingError
    }.stateInViewModel(this, logger)

    /** The deposit the screen asks for: from the selected connected account, the typed amount (the confirmation's FundRequest). */
    val connectedAccountEvent = EventChannel<PayoutOption>()

    init {
        // Keeps the keypad's currency in step with the repository, so typed amounts use the
        // current currency.
        viewModelScope.launch { currencyFlow.collect { amountInputReducer.setCurrency(it) } }
        // The first active cash account is the source until the user picks another; a picked one that is gone clears it.
        viewModelScope.launch {
            activeCashAccounts.collect { cash ->
                val picked = selectedAccount.value
                // With nothing picked and cash [A, B], A is chosen; with B picked and a new list
                // [A, C], the selection clears to null, which also happens if two accounts share
                // B's id.
                selectedAccount.value = if (picked == null) cash.firstOrNull() else cash.singleOrNull { it.id == picked.id }
            }
        }
    }

    override fun onStart() = loadAccounts()

    /** A failed load of the accounts or of the bank link, shown with a retry. */
    val errorMessageEvent = showErrorBottomsheet.filterNotNull().map {
        // Prefers the server's display message from an ApiErrorException and falls back to the
        // exception message, or empty text.
        ErrorMessage(getString(R.string.withdraw_accounts_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty())
    }

    /** The bank link to open, once the server has given its token. */
    val openLinkEvent = EventChannel<PlaidHandler>()

    /** The user left the bank link with an error. */
    val verificationErrorEvent = EventChannel<String>()

    /** Shown while a newly linked bank is connected. */
    val plaidLoadingFlow = loadingState.loading

    /** Linking another bank: asks the server for a link token, then opens the bank link with it. */
    fun addConnectedAccountClicked() {
        // The handler reaches the screen through openLinkEvent only once the token fetch has
        // finished.
        errorMessageState.load(plaidHandlerFactory.opening(accountsRepository.fetchPlaidLinkToken()) { openLinkEvent.emit(it) })
    }

    /** The bank link succeeded: connects its accounts, then loads the list again from the server. */
    fun onPlaidLinkSuccess(success: LinkSuccess) {
        // Reloading from the network ensures the newly connected accounts appear instead of a
        // cached list.
        loadingState.load(accountsRepository.link(success) { accountsState.load(accountsRepository.getLinkedAccounts(CachePolicy.NETWORK_ONLY)) })
    }

    fun onPlaidLinkExit(exit: LinkExit) {
        // An exit without an error, or whose error has no display message, posts nothing.
        exit.error?.displayMessage?.let { verificationErrorEvent.post(it) }
    }

    /** The keypad's input. */
    val amountInputState get() = amountInputReducer

    /**
     * The amount goes through the keypad reducer, so it updates the displayed text and amountValid
     * the same way typed input does.
     */
    fun onSuggestedAmountClicked(suggestion: AmountSuggestion) = amountInputReducer.setAmount(suggestion.value)

    fun onNextClicked() {
        val account = selectedAccount.value ?: return
        // A zero or missing amount stops here, so no event is ever posted without a positive
        // amount.
        val amount = amountValid.value?.takeIf { it.isPositive } ?: return
        connectedAccountEvent.post(PayoutOption.ConnectedAccount(account, amount))
    }

}
