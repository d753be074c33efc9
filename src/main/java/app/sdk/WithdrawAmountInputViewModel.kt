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
import coil.ImageLoader

/**
 * Withdraw amount screen state: the source is always the spending account, and the target is
 * picked from the active cash accounts.
 */
class WithdrawAmountInputViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val accountsRepository: AccountsRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Every preset and symbol flow below collects this source on its own, so a currency change
     * re-emits all of them.
     */
    private val currencyFlow = currencyRepository.observeCurrency()
    val amountInput = CurrencyAmountAccumulator()
    private val selectedAccount = StateHolder<AccountItem>(viewModelScope)
    private val accounts = StateHolder<List<AccountItem>>(viewModelScope)

    private val refreshSignal = StateHolder<Unit>(viewModelScope)
    private val errorMessage = StateHolder<String>(viewModelScope)

    val amount100Flow = Amount100Flow(currencyFlow, this)
    val amount250Flow = Amount250Flow(currencyFlow, this)
    val amount500Flow = Amount500Flow(currencyFlow, this)
    val currencySymbolFlow = CurrencySymbolFlow(currencyFlow)

    /**
     * Held as state so the next-button check always reads the latest amount; it is null until the
     * accumulator first emits, which keeps the button disabled.
     */
    val balanceFlow = BalanceFlow(amountInput.result)
        .stateInViewModel(this, logger)
    val labelFlow = LabelFlow(amountInput.result)

    val selectedAccountState = StateFlowFactory.create<AccountItem?>(null)
    val targetAccountState = StateFlowFactory.create<AccountItem?>(null)

    val cashAccountsFlow = CashAccountsFlow(accounts.source)

    private val selectedAccountFlow = selectedAccount.loading
    private val accountsFlow = accounts.loading

    // Offers adding a connected account once the accounts are loaded and no target account is set.
    val showAddConnectedAccountFlow = combine(accountsFlow, targetAccountState) { loading, account ->
        !loading && account == null
    }

    /**
     * Picks the first non-null event, so a primary-account error wins over an accounts-list error
     * when both are present.
     */
    val inlineErrorFlow = FlowFieldUtils.toEventFlow(
        combine(selectedAccount.errors, accounts.errors) { a, b ->
            a ?: b
        },
        this,
        logger
    )

    private val accountDetailsFlow = selectedAccountState.filterNotNull()
    val sourceAccountInfoFlow = SourceAccountInfoFlow(accountDetailsFlow, this)

    private val targetAccountDetailsFlow = targetAccountState.filterNotNull()

    /**
     * combine emits only after both the cash-account list and the target details have emitted at
     * least once.
     */
    val targetAccountInfoFlow = combine(
        cashAccountsFlow,
        targetAccountDetailsFlow
    ) { cashAccounts, targetAccountInfo ->
        val title = targetAccountInfo.name
        val context = getCurrentContext()
        val labelContext = getCurrentContext()
        val themeContext = getCurrentContext()
        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the text appearance style the theme attribute
        // points at, not an intermediate reference.
        themeContext.theme.resolveAttribute(R.attr.textAppearanceLabel3, typedValue, true)
        val label = regularFontText(
            context, textAppearanceText(typedValue.resourceId, labelContext, targetAccountInfo.accountNumber.orEmpty())
        )
        // The styled label is tinted with textColor3 for the target row description.
        val description = colorSpannedText(
            ContextCompat.getColor(getCurrentContext(), R.color.textColor3),
            label
        )
        InstitutionInfo(
            title = title,
            description = description,
            subtitle = getStringRes(R.string.withdraw_to_label),
            accountDescriptor = AccountDescriptor(R.drawable.ic_connected_account_default),
            // The target can only be changed when there is more than one cash account.
            changeEnabled = cashAccounts.size > 1
        )
    }

    /**
     * Enabled only with both accounts chosen and a strictly positive amount, so a zero amount
     * keeps it disabled.
     */
    val nextButtonEnabledFlow = combine(
        selectedAccountState,
        targetAccountState,
        balanceFlow
    ) { account, targetAccount, balance ->
        account != null &&
            targetAccount != null &&
            balance != null &&
            balance.isPositive
    }

    override val screenName: String get() = "withdrawal_amount"

    val showAddAccountState = StateFlowFactory.create<Any?>(null)
    val showAddAccountFlow = showAddAccountState

    private val fullscreenLoadingState = FlowFieldUtils.createChannel<Any?>()
    val fullscreenLoadingFlow = fullscreenLoadingState

    val errorBottomsheetState = FlowFieldUtils.createChannel<Any?>()
    val errorBottomsheetFlowState = errorBottomsheetState

    /**
     * Nothing is emitted until both refreshSignal and errorMessage have produced a value.
     */
    val fullscreenLoadingCombinedFlow = combine(
        refreshSignal.loading,
        errorMessage.loading
    ) { isLoading, isFailure ->
        isLoading || isFailure
    }

    /**
     * The refresh event takes precedence over the error event when both are non-null.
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

    val inlineErrorState = FlowFieldUtils.createChannel<Any?>()
    val inlineErrorFlowState = inlineErrorState

    private val navigationState = FlowFieldUtils.createChannel<WithdrawRequest>()
    val navigationFlow = navigationState

    /**
     * Runs the base load first, then binds the primary account and the account list.
     */
    fun loadAccounts() {
        // Reads from the cache when an entry exists rather than always hitting the network.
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
                val picked = targetAccountState.value
                targetAccountState.value = if (picked == null) cash.firstOrNull() else cash.singleOrNull { it.id == picked.id }
            }
        }
    }

    /** Hands the amount and the target account on to the confirmation; nothing without both. */
    fun onNextClicked() {
        val target = targetAccountState.value ?: return
        val amount = balanceFlow.value?.takeIf { it.isPositive } ?: return
        navigationState.post(WithdrawRequest(WithdrawRequest.Details(target, target.name), amount))
    }

    /**
     * Quick-pick amount of 100 in the current currency; each collection starts a fresh collection
     * of the currency flow.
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
            // For example, a currency change produces a new 100.0 amount in that currency,
            // formatted with its symbol.
            val amount = CurrencyAmount(currency, 100.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    /**
     * Quick-pick amount of 250 in the current currency, re-emitted on every currency change.
     */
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
            val amount = CurrencyAmount(currency, 250.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    /**
     * Quick-pick amount of 500 in the current currency, re-emitted on every currency change.
     */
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
            val amount = CurrencyAmount(currency, 500.0)
            collector.emit(AmountSuggestion(amount, amount.formatWithSymbol(false).toString()))
        }
    }

    /**
     * Emits the symbol character for each currency the source delivers.
     */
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
            collector.emit(CurrencySymbols.symbolOf(currency.code))
        }
    }

    /**
     * Exposes only the amount part of each accumulator result.
     */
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
            collector.emit(result.amount)
        }
    }

    /**
     * Exposes only the display text of each accumulator result, for the amount label.
     */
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
         * Keeps only accounts that are both ACTIVE and CASH, preserving their order; an empty
         * input or no matches emits an empty list, which also disables changing the target.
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

    /**
     * The source row is fixed to the spending account with change disabled; only the balance text
     * depends on the account.
     */
    private class SourceAccountInfoCollector(
        private val collector: FlowCollector<InstitutionInfo>,
        private val vm: WithdrawAmountInputViewModel
    ) : FlowCollector<AccountItem> {
        override suspend fun emit(account: AccountItem) {
            collector.emit(
                InstitutionInfo(
                    title = vm.getStringRes(R.string.withdraw_spending_account_display_name),
                    description = account.balance.current.formatWithSymbol(true),
                    subtitle = vm.getStringRes(R.string.withdraw_from_label),
                    accountDescriptor = AccountDescriptor(
                        R.drawable.ic_jar_transfer_icon_spending
                    ),
                    changeEnabled = false
                )
            )
        }
    }
}
