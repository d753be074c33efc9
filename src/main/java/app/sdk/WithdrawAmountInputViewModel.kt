/*
 * Runs a withdraw amount screen: the user types an amount in their currency, sees the spending
 * account as the source and an active cash account as the target, and may go on only when the
 * amount is positive and within the source balance. Repository calls are loaded into four
 * StateHolders, and their source, loading and errors streams feed combined flows that the screen
 * observes. startObserving must run for the screen to fill in: in this class it is the only writer
 * of selectedAccountState and targetAccount, and it gives the amount input its currency. The
 * nested Flow and FlowCollector pairs each map one upstream value into one display value,
 * re-collecting their source for every subscriber. Bank linking runs through addConnectedAccount,
 * then onPlaidLinkSuccess or onPlaidLinkExit.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.plaid.link.PlaidHandler
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import coil.ImageLoader

class WithdrawAmountInputViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val accountsRepository: AccountsRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val currencyFlow = currencyRepository.observeCurrency()
    /**
     * Its result stream feeds both balanceFlow and labelFlow; its currency is set by
     * startObserving.
     */
    val amountInput = CurrencyAmountAccumulator()
    /**
     * Holds the spending account that money leaves from, as loaded by loadAccounts.
     */
    private val selectedAccount = StateHolder<AccountItem>(viewModelScope)
    private val accounts = StateHolder<List<AccountItem>>(viewModelScope)

    /**
     * Carries no data; it only tracks the loading and errors of linking a new bank account.
     */
    private val refreshSignal = StateHolder<Unit>(viewModelScope)
    /**
     * Carries no data; it only tracks the loading and errors of the link-token request.
     */
    private val errorMessage = StateHolder<String>(viewModelScope)

    /**
     * Each emits one fixed amount per currency emission, so a change of currency re-emits the
     * suggestions in the new currency.
     */
    val suggestionAmount1Flow = Amount100Flow(currencyFlow, this)
    val suggestionAmount2Flow = Amount250Flow(currencyFlow, this)
    val suggestionAmount3Flow = Amount500Flow(currencyFlow, this)
    val currencySymbolFlow = CurrencySymbolFlow(currencyFlow)

    /**
     * stateInViewModel makes the latest amount readable at once, which onNextClicked relies on;
     * the value is null while the accumulator has no amount.
     */
    val balanceFlow = BalanceFlow(amountInput.result)
        .stateInViewModel(this, logger)
    val labelFlow = LabelFlow(amountInput.result)

    /**
     * The source account, mirrored from selectedAccount by startObserving; next stays disabled
     * while it is null.
     */
    val selectedAccountState = StateFlowFactory.create<AccountItem?>(null)
    val targetAccount = StateFlowFactory.create<AccountItem?>(null)

    val cashAccountsFlow = CashAccountsFlow(accounts.source)

    val selectedAccountFlow = selectedAccount.loading
    val accountsFlow = accounts.loading

    // Offers adding a connected account once the accounts are loaded and no target account is set.
    val showAddAccountFlow = combine(accountsFlow, targetAccount) { loading, account ->
        !loading && account == null
    }

    /**
     * Prefers the spending-account error over the accounts-list error, and for an
     * ApiErrorException shows its displayMessage instead of the raw message.
     */
    val errorBottomsheetFlow = FlowFieldUtils.toEventFlow(
        combine(selectedAccount.errors, accounts.errors) { a, b ->
            (a ?: b)?.let { ErrorMessage(getStringRes(R.string.withdraw_accounts_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }
        },
        this,
        logger
    )

    /**
     * Dropping nulls keeps the source card empty until an account has loaded, instead of rendering
     * a blank one.
     */
    private val accountDetailsFlow = selectedAccountState.filterNotNull()
    val targetAccountInfoFlow = SourceAccountInfoFlow(accountDetailsFlow, this)

    private val targetAccountDetailsFlow = targetAccount.filterNotNull()

    /**
     * Emits only after a non-null target exists, and is rebuilt whenever the cash list or the
     * target changes.
     */
    val withdrawInfoFlow = combine(
        cashAccountsFlow,
        targetAccountDetailsFlow
    ) { cashAccounts, targetAccountInfo ->
        val title = targetAccountInfo.name
        val context = getCurrentContext()
        val labelContext = getCurrentContext()
        val themeContext = getCurrentContext()
        val typedValue = TypedValue()
        // Resolves the theme's label text appearance so its resource id can style the account
        // number; a null account number gives empty styled text.
        themeContext.theme.resolveAttribute(R.attr.textAppearanceLabel3, typedValue, true)
        val label = regularFontText(
            context, textAppearanceText(typedValue.resourceId, labelContext, targetAccountInfo.accountNumber.orEmpty())
        )
        val description = colorSpannedText(
            ContextCompat.getColor(getCurrentContext(), R.color.textColor3),
            label
        )
        InstitutionInfo(
            primaryText = title,
            secondaryText = description,
            directionText = getStringRes(R.string.withdraw_to_label),
            icon = AccountDescriptor(R.drawable.ic_connected_account_default),
            // The target can only be changed when there is more than one cash account.
            changeButtonVisible = cashAccounts.size > 1
        )
    }

    /**
     * The amount may equal the source balance but not exceed it: with a current balance of 40.00,
     * typing 40.00 enables next, while 40.01 does not. A non-positive amount also keeps it
     * disabled.
     */
    val nextButtonEnabledFlow = combine(
        selectedAccountState,
        targetAccount,
        balanceFlow
    ) { account, targetAccount, balance ->
        account != null &&
            targetAccount != null &&
            balance != null &&
            balance.isPositive &&
            balance.amount <= account.balance.current.amount
    }

    override val screenName: String get() = "withdrawal_amount"

    private val fullscreenLoadingState = FlowFieldUtils.createChannel<Any?>()
    val fullscreenLoadingFlow = fullscreenLoadingState

    val errorBottomsheetState = FlowFieldUtils.createChannel<String>()
    val errorBottomsheetFlowState = errorBottomsheetState

    /**
     * True while either the new-account link or the link-token request is loading.
     */
    val fullscreenLoadingCombinedFlow = combine(
        refreshSignal.loading,
        errorMessage.loading
    ) { isLoading, isFailure ->
        isLoading || isFailure
    }

    /**
     * Surfaces the first error of the two, the link error first, as a one-shot event.
     */
    val errorBottomsheetCombinedFlow = FlowFieldUtils.toEventFlow(
        combine(
            refreshSignal.errors,
            errorMessage.errors
        ) { a, b ->
            a ?: b
        },
        this,
        logger
    )

    /** The message under the amount while it is more than the spending account holds; null clears it. */
    val inlineErrorFlow = combine(selectedAccountState, balanceFlow) { account, amount ->
        if (account != null && amount != null && amount.amount > account.balance.current.amount) {
            // The test is strict, so an amount equal to the balance shows no message, matching the
            // inclusive check in nextButtonEnabledFlow.
            getStringRes(R.string.withdraw_amount_error_balance)
        } else {
            null
        }
    }

    private val navigationState = FlowFieldUtils.createChannel<WithdrawRequest>()
    val navigationFlow = navigationState

    /** Back leaves the withdraw flow. */
    val cancelFlow = EventChannel<Unit>()

    /** The bank link to open, once the server has given its token. */
    val plaidOpenFlow = EventChannel<PlaidHandler>()

    fun onBackButtonClick() = cancelFlow.post(Unit)

    fun onStopped() = stop()

    /** The error snack bar's retry loads the accounts again. */
    override fun onStart() = loadAccounts()

    /** Linking another bank: asks the server for a link token, then opens the bank link with it. */
    fun addConnectedAccount() {
        // errorMessage tracks this request's loading and failure, which feeds
        // fullscreenLoadingCombinedFlow and errorBottomsheetCombinedFlow.
        errorMessage.load(plaidHandlerFactory.opening(accountsRepository.fetchPlaidLinkToken()) { plaidOpenFlow.emit(it) })
    }

    /** The bank link succeeded: connects its accounts, then loads the list again from the server. */
    fun onPlaidLinkSuccess(success: LinkSuccess) {
        // The accounts reload starts inside the link callback, so it runs only after linking, and
        // it uses NETWORK_ONLY rather than the CACHE_IF_PRESENT of loadAccounts.
        refreshSignal.load(accountsRepository.link(success) { accounts.load(accountsRepository.getLinkedAccounts(CachePolicy.NETWORK_ONLY)) })
    }

    /** The user left the bank link; a link error is shown. */
    fun onPlaidLinkExit(exit: LinkExit) {
        // Nothing is posted when the exit has no error or that error has no displayMessage.
        exit.error?.displayMessage?.let { errorBottomsheetState.post(it) }
    }

    /**
     * Starts both loads together; their loading and errors streams drive the flows above.
     */
    fun loadAccounts() {
        val request = CachePolicy.CACHE_IF_PRESENT
        selectedAccount.load(accountsRepository.getAccount(request))
        accounts.load(accountsRepository.getLinkedAccounts(request))
    }

    /**
     * Types in the user's currency, shows the spending account as the source and keeps the target:
     * the first cash account while none is picked, the picked one while the list still holds it.
     */
    fun startObserving() {
        viewModelScope.launch { currencyFlow.collect { amountInput.setCurrency(it) } }
        viewModelScope.launch { selectedAccount.source.collect { selectedAccountState.value = it } }
        viewModelScope.launch {
            cashAccountsFlow.collect { cash ->
                val picked = targetAccount.value
                // Example: with cash [A, B] and no pick, the target becomes A; if a reload then
                // yields [A, C] while B is picked, no match is found and the target becomes null,
                // which shows the add-account option and disables next. An empty list also gives
                // null.
                targetAccount.value = if (picked == null) cash.firstOrNull() else cash.singleOrNull { it.id == picked.id }
            }
        }
    }

    /** Hands the amount and the target account on to the confirmation; nothing without both. */
    fun onNextClicked() {
        // Returns silently if no target has been chosen.
        val target = targetAccount.value ?: return
        val amount = balanceFlow.value?.takeIf { it.isPositive } ?: return
        // The institution name is passed along with the target account in the request details.
        navigationState.post(WithdrawRequest(WithdrawRequest.Details(target, target.institution.name), amount))
    }

    /**
     * Each collection subscribes to the currency stream afresh and wraps the downstream collector.
     */
    class Amount100Flow(
        private val source: Flow<Currency>,
        private val vm: WithdrawAmountInputViewModel
    ) : Flow<AmountSuggestion> {
        override suspend fun collect(collector: FlowCollector<AmountSuggestion>) {
            source.collect(Amount100Collector(collector, vm))
        }
    }

    private class Amount100Collector(
        private val collector: FlowCollector<AmountSuggestion>,
        private val vm: WithdrawAmountInputViewModel
    ) : FlowCollector<Currency> {
        override suspend fun emit(currency: Currency) {
            // For a currency X this suggests 100 in X, labelled with formatWithSymbol(false).
            val amount = CurrencyAmount(currency, 100.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    class Amount250Flow(
        private val source: Flow<Currency>,
        private val vm: WithdrawAmountInputViewModel
    ) : Flow<AmountSuggestion> {
        override suspend fun collect(collector: FlowCollector<AmountSuggestion>) {
            source.collect(Amount250Collector(collector, vm))
        }
    }

    private class Amount250Collector(
        private val collector: FlowCollector<AmountSuggestion>,
        private val vm: WithdrawAmountInputViewModel
    ) : FlowCollector<Currency> {
        override suspend fun emit(currency: Currency) {
            // The same as the 100 suggestion, with 250 as the amount.
            val amount = CurrencyAmount(currency, 250.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    class Amount500Flow(
        private val source: Flow<Currency>,
        private val vm: WithdrawAmountInputViewModel
    ) : Flow<AmountSuggestion> {
        override suspend fun collect(collector: FlowCollector<AmountSuggestion>) {
            source.collect(Amount500Collector(collector, vm))
        }
    }

    private class Amount500Collector(
        private val collector: FlowCollector<AmountSuggestion>,
        private val vm: WithdrawAmountInputViewModel
    ) : FlowCollector<Currency> {
        override suspend fun emit(currency: Currency) {
            // The same as the 100 suggestion, with 500 as the amount.
            val amount = CurrencyAmount(currency, 500.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    class CurrencySymbolFlow(
        private val source: Flow<Currency>
    ) : Flow<Char> {
        override suspend fun collect(collector: FlowCollector<Char>) {
            source.collect(CurrencySymbolCollector(collector))
        }
    }

    private class CurrencySymbolCollector(
        private val collector: FlowCollector<Char>
    ) : FlowCollector<Currency> {
        override suspend fun emit(currency: Currency) {
            // The symbol is looked up from the currency code on every currency emission.
            collector.emit(CurrencySymbols.symbolOf(currency.code))
        }
    }

    private class BalanceFlow(
        private val source: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect(BalanceCollector(collector))
        }
    }

    private class BalanceCollector(
        private val collector: FlowCollector<CurrencyAmount?>
    ) : FlowCollector<CurrencyAmountAccumulator.Result> {
        override suspend fun emit(result: CurrencyAmountAccumulator.Result) {
            // Passes the amount through unchanged, including null when nothing valid has been
            // typed.
            collector.emit(result.amount)
        }
    }

    class LabelFlow(
        private val source: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(LabelCollector(collector))
        }
    }

    private class LabelCollector(
        private val collector: FlowCollector<CharSequence>
    ) : FlowCollector<CurrencyAmountAccumulator.Result> {
        override suspend fun emit(result: CurrencyAmountAccumulator.Result) {
            // Passes on the accumulator's ready-made display text for the typed amount.
            collector.emit(result.displayText)
        }
    }

    class CashAccountsFlow(
        private val source: Flow<List<AccountItem>>
    ) : Flow<List<AccountItem>> {
        override suspend fun collect(collector: FlowCollector<List<AccountItem>>) {
            source.collect(CashAccountsCollector(collector))
        }
    }

    private class CashAccountsCollector(
        private val collector: FlowCollector<List<AccountItem>>
    ) : FlowCollector<List<AccountItem>> {
        /**
         * Keeps only accounts that are both ACTIVE and CASH: from [active cash, inactive cash,
         * active of another type], only the first survives. When nothing matches, an empty list is
         * emitted, which clears the target in startObserving.
         */
        override suspend fun emit(accounts: List<AccountItem>) {
            collector.emit(
                accounts.filter {
                    it.status == AccountStatus.ACTIVE &&
                        it.type == AccountType.CASH
                }
            )
        }
    }

    class SourceAccountInfoFlow(
        private val source: Flow<AccountItem>,
        private val vm: WithdrawAmountInputViewModel
    ) : Flow<InstitutionInfo> {
        override suspend fun collect(collector: FlowCollector<InstitutionInfo>) {
            source.collect(SourceAccountInfoCollector(collector, vm))
        }
    }

    private class SourceAccountInfoCollector(
        private val collector: FlowCollector<InstitutionInfo>,
        private val vm: WithdrawAmountInputViewModel
    ) : FlowCollector<AccountItem> {
        /**
         * The source card is always the spending account, labelled as from. Its balance is shown
         * with formatWithSymbol(true), and it has no change button.
         */
        override suspend fun emit(account: AccountItem) {
            collector.emit(
                InstitutionInfo(
                    primaryText = vm.getStringRes(R.string.withdraw_spending_account_display_name),
                    secondaryText = account.balance.current.formatWithSymbol(true),
                    directionText = vm.getStringRes(R.string.withdraw_from_label),
                    icon = AccountDescriptor(
                        R.drawable.ic_jar_transfer_icon_spending
                    ),
                    changeButtonVisible = false
                )
            )
        }
    }
}
