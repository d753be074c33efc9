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
import coil.ImageLoader

class FundAccountConnectedAccountEntryViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val accountsRepository: AccountsRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    currencyRepository: CurrencyRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    // --- Derived streams from CurrencyRepository ---

    val currencyFlow = currencyRepository.currencies()

    // --- Amount input ---

    private val amountInputReducer = CurrencyAmountAccumulator()

    // --- State holders ---

    private val accountsState = StateHolder<List<AccountItem>>(viewModelScope)
    private val loadingState = StateHolder<Unit>(viewModelScope)
    private val errorMessageState = StateHolder<String>(viewModelScope)

    /**
     * Each preset follows the current currency and is formatted in non-editing form.
     */
    val presetAmount100Flow: Flow<AmountSnapshot> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 100.0)
            AmountSnapshot(amount, amount.formatWithSymbol(editing = false))
        }

    val presetAmount250Flow: Flow<AmountSnapshot> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 250.0)
            AmountSnapshot(amount, amount.formatWithSymbol(editing = false))
        }

    val presetAmount500Flow: Flow<AmountSnapshot> =
        currencyFlow.map {
            val amount = CurrencyAmount(it, 500.0)
            AmountSnapshot(amount, amount.formatWithSymbol(editing = false))
        }

    val currencySymbolFlow: Flow<Char> =
        currencyFlow.map {
            CurrencySymbols.symbolOf(it.currencyCode)
        }

    override val screenName: String
        get() = "connected_account_loadup"

    override fun loadAccounts() {
        super.loadAccounts()
        val accounts = accountsRepository.accounts(CachePolicy.CACHE_IF_PRESENT)
        accountsState.load(accounts)
    }

    // --- Flows ---

    val amountValid = amountInputReducer
        .result
        .map { it.amount }
        .stateInScope(viewModelScope)

    val displayText = amountInputReducer
        .result
        .map { it.displayText }

    val selectedAccount = MutableStateFlow<AccountItem?>(null)

    // --- State channels ---

    private val accountsFlow = accountsState.state

    // Only active cash accounts can be used as a funding source
    val activeCashAccounts = accountsState.source.map {
        it.filter { account ->
            account.status == AccountStatus.ACTIVE && account.type == AccountType.CASH
        }
    }

    /**
     * Emits nothing until an account is selected, because null selections are filtered out. After
     * that it re-emits whenever the active cash list or the selection changes.
     */
    val targetAccountInfo = combine(
        activeCashAccounts,
        selectedAccount.filterNotNull()
    ) { activeAccounts, connectedTarget ->
        val typedValue = TypedValue()
        // Passing true resolves references, so typedValue.resourceId names the label text
        // appearance itself. The theme is looked up again on every emission.
        context.theme.resolveAttribute(com.minolia.douughapp.R.attr.textAppearanceLabel3, typedValue, true)
        ConnectedAccountTargetInfo(
            title = connectedTarget.institution.name,
            subtitle = coloredSpannedText(
                ContextCompat.getColor(context, com.minolia.douughapp.R.color.textColor3),
                applyCommonStyle(
                    context,
                    textAppearanceSpan(typedValue.resourceId, context, connectedTarget.subtitle)
                )
            ),
            accountDescriptor = RemoteImage(null, connectedTarget.institution.logoUrl),
            hasAlternatives = activeAccounts.size > 1
        )
    }

    /**
     * CONFLATED keeps just the latest signal, so send never suspends and repeated sends before a
     * receive reach the receiver once.
     */
    val fullscreenLoadingFlow = Channel<Unit>(CONFLATED)

    val fullscreenLoadingSignal: ReceiveChannel<Unit> = fullscreenLoadingFlow

    val addAccountFlow = Channel<Unit>(CONFLATED)

    val addAccountSignal: ReceiveChannel<Unit> = addAccountFlow

    val refreshFlow = Channel<Unit>(CONFLATED)

    val refreshSignal: ReceiveChannel<Unit> = refreshFlow

    /**
     * The add-account prompt shows only once loading has finished and nothing is selected, so it
     * never flashes during loading.
     */
    val showAddConnectedAccount = combine(accountsFlow, selectedAccount) { isLoading, connectedAccount ->
        !isLoading && connectedAccount == null
    }

    /**
     * Needs a selected account and a non-null, positive amount, so an empty or zero entry keeps
     * the button disabled.
     */
    val isNextButtonEnabled = combine(selectedAccount, amountValid) { connectedAccount, accountAmount ->
        connectedAccount != null && accountAmount != null && accountAmount.isPositive()
    }

    val errorBottomsheetFlow = Channel<Unit>(CONFLATED)

    val errorBottomsheetSignal: ReceiveChannel<Unit> = errorBottomsheetFlow

    val showFullscreenLoading = combine(loadingState.state, errorMessageState.state) { isFetching, isFullscreen ->
        isFetching || isFullscreen
    }

    private val connectedAccountsUiFlow = stateInViewModel(
        upstream = accountsState.flow,
        viewModel = this,
        logger = logger
    )

    /**
     * The first non-null wins, so a loading-state error takes precedence over an
     * error-message-state error.
     */
    private val showErrorBottomsheet = stateInViewModel(
        upstream = combine(loadingState.flow, errorMessageState.flow) { refreshError, fullscreenLoadingError ->
            refreshError ?: fullscreenLoadingError
        },
        viewModel = this,
        logger = logger
    )

}
