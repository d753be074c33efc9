package app.sdk

import kotlinx.coroutines.flow.combine
import app.sdk.Jar.TradingJar
import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import coil.ImageLoader
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for displaying investment jar account details
 * Shows cash assets (buying power, withdrawable, pending, locked) and recent transactions
 */
class StocksJarAccountDetailsViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val transactionRepository: TransactionRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    logger: Logger4
) : BaseViewModel(application, logger) {

    /**
     * Screen identifier exposed through BaseViewModel.
     */
    override val screenName: String
        get() = "stocks_jar_account_details"

    // State Holders
    private val pendingOrdersState: StateHolder<List<OrderEntity>> = StateHolder(viewModelScope)
    /**
     * Prices keyed by symbol; pending orders look up their price here.
     */
    private val pricesState: StateHolder<Map<String, AssetData>> = StateHolder(viewModelScope)
    private val transactionsState: StateHolder<List<Subscription>> = StateHolder(viewModelScope)
    /**
     * Source of every jar-derived flow below, through jarState and accountNameFlow.
     */
    private val jarStateHolder: StateHolder<TradingJar> = StateHolder(viewModelScope)

    // Invest jar flag, read once for the header values below
    private val investJarFlag: Boolean =
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_INVEST_JAR_ENABLED)

    // Account Icon
    val accountIcon: MutableValue<Drawable?> = MutableValue(
        if (investJarFlag) {
            // The icon is fixed at construction and does not follow later flag changes.
            getDrawable(R.drawable.ic_wallet)
        } else {
            getDrawable(R.drawable.ic_usa)
        }
    )

    // Account Title
    val accountTitle: MutableValue<String> = MutableValue(
        if (investJarFlag) {
            getString(R.string.stocks_jar_account_details_title_invest_jar)
        } else {
            getString(R.string.stocks_jar_account_details_region_us)
        }
    )

    // Secondary Title - empty when the invest jar is enabled
    val secondaryTitle: MutableValue<String> = MutableValue(
        if (!investJarFlag) {
            // Shown only when the invest jar flag is off; otherwise the secondary title stays
            // empty.
            getString(R.string.stocks_jar_account_details_title)
        } else {
            ""
        }
    )

    // Invest Jar Feature Flag State
    val investJarEnabled: MutableValue<Boolean> = MutableValue(investJarFlag)

    // Wallet Transactions Feature Flag (lazy initialization)
    val walletTransactionsEnabled by lazy {
        // Read on first access and cached, so later flag changes are not seen by this instance.
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_WALLET_TRANSACTIONS_ENABLED)
    }

    /**
     * Jar state - this is the core data holder for the screen
     */
    val jarState: StateFlow<TradingJar?> = jarStateHolder.source.toStateFlow(viewModelScope)

    // Account Details Flow - built on jarState
    private val accountDetailsFlow: Flow<TradingJar> =
        jarState.filterNotNull()

    /**
     * Cash Assets / Balance (Main Balance)
     */
    private val cashAssetsFlow: BalanceFlow =
        BalanceFlow(accountDetailsFlow = accountDetailsFlow)

    // Balance amounts formatted as CharSequence, one flow per cash assets field
    private val firstAmountFlow: Flow<CharSequence> =
        FirstAmountFlow(balanceFlow = cashAssetsFlow)

    /**
     * Each amount flow collects balanceFlow on its own, so BalanceFlow's mapping runs once per
     * collector.
     */
    private val secondAmountFlow: Flow<CharSequence> =
        SecondAmountFlow(balanceFlow = cashAssetsFlow)

    private val thirdAmountFlow: Flow<CharSequence> =
        ThirdAmountFlow(balanceFlow = cashAssetsFlow)

    private val fourthAmountFlow: Flow<CharSequence> =
        FourthAmountFlow(balanceFlow = cashAssetsFlow)

    /**
     * No replay and no buffer: a value emitted while nobody collects is dropped, and emit suspends
     * until collectors take it.
     */
    private val _balance = MutableSharedFlow<CharSequence?>()
    val balance: SharedFlow<CharSequence?> = _balance

    /**
     * Same no-replay behaviour as balance; late subscribers see only later values.
     */
    private val _firstAmount = MutableSharedFlow<CharSequence?>()
    val firstAmount: SharedFlow<CharSequence?> = _firstAmount

    private val _secondAmount = MutableSharedFlow<CharSequence?>()
    val secondAmount: SharedFlow<CharSequence?> = _secondAmount

    private val _thirdAmount = MutableSharedFlow<CharSequence?>()
    val thirdAmount: SharedFlow<CharSequence?> = _thirdAmount

    private val _fourthAmount = MutableSharedFlow<CharSequence?>()
    val fourthAmount: SharedFlow<CharSequence?> = _fourthAmount

    // Transaction Items Flow - transforms to transaction items
    private val transactionItemsFlow: Flow<List<TransactionItem>> =
        TransactionItemsFlow(
            transactionsState = transactionsState.source,
            viewModel = this@StocksJarAccountDetailsViewModel
        )

    /**
     * Transaction Items
     */
    private val _transactionItems = MutableSharedFlow<List<TransactionItem>?>()
    /**
     * Emissions are not cached, so the UI gets values only while it collects.
     */
    val transactionItems: SharedFlow<List<TransactionItem>?> = _transactionItems

    /**
     * Account Name - the account number of the current jar
     */
    private val accountNameFlow: Flow<String> =
        jarStateHolder.source.map { jar -> jar.accountNumber }

    private val _accountName = MutableSharedFlow<String?>()
    val accountName: SharedFlow<String?> = _accountName

    /**
     * Error events
     */
    private val _errorEvents = MutableSharedFlow<Exception>()
    /**
     * Errors are one-shot events; an error emitted with no collector is lost.
     */
    val errorEvents: SharedFlow<Exception> = _errorEvents

    // Order Transaction Items Flow - transforms to order transaction items
    private val pendingOrders: Flow<List<TransactionItem>> =
        combine(
            pendingOrdersState.source,
            pricesState.resource
        ) { orders: List<OrderEntity>, prices: Resource<Map<String, AssetData>> ->
            val priceMap = prices.data
            // Only the first two orders become items. With no loaded prices, or an unknown symbol,
            // each item gets a null price.
            orders.take(2).map { order ->
                TransactionItemsMapper.toTransactionItem(context as ContextWrapper, order, priceMap?.get(order.assetCode))
            }
        }

    // The screen's (StocksJarAccountDetailsFragment) names.

    /** The rows' icons load through this loader. */
    val items: ImageLoader get() = imageLoader
    val titleFlow: Flow<String> = accountTitle
    val walletIconFlow: Flow<Drawable?> = accountIcon
    val titleTextFlow: Flow<String> = secondaryTitle
    /** The buying power: the header's amount and its own row. */
    val balanceFlow: Flow<CharSequence> = firstAmountFlow
    val availableWithdrawFlow: Flow<CharSequence> = secondAmountFlow
    val unsettledFlow: Flow<CharSequence> = thirdAmountFlow
    val blockedFlow: Flow<CharSequence> = fourthAmountFlow
    val accountNumberFlow: Flow<String> = accountNameFlow
    /** The invest jar has its deposit and withdraw buttons; the US shares account one move-money button. */
    val moneyActionsVisibleFlow: Flow<Boolean> = investJarEnabled
    val pendingOrdersFlow: Flow<List<TransactionItem>> = pendingOrders
    val transactionsFlow: Flow<List<TransactionItem>> = transactionItemsFlow
    /** The recent transactions show with the wallet's transactions on. */
    val transactionsLabelState: StateFlow<Boolean> = MutableStateFlow(walletTransactionsEnabled)

    val collectInfoEffects = EventChannel<InfoSheetContent>()
    val openUrlEffects = EventChannel<String>()
    val showFundDialogEffects = EventChannel<Unit>()
    /** All of the account's transactions, by month. */
    val wishlistEffects = EventChannel<Unit>()
    /** All of the pending orders. */
    val watchlistEffects = EventChannel<Unit>()
    val pendingOrderEffects = EventChannel<String>()
    val transactionDetailsEffects = EventChannel<String>()
    val documentsEffects = EventChannel<AccountId>()

    fun startCollecting() = start()

    fun stopCollecting() = stop()

    fun loadInstrumentAccount() = jarStateHolder.load(instrumentRepository.getTradingJar(CachePolicy.READ_THROUGH))

    /** The orders still waiting to be filled. */
    fun loadAccount() = pendingOrdersState.load(instrumentRepository.getAssetOrders(CachePolicy.READ_THROUGH).map { resource ->
        resource.map { orders -> orders.filter { it.isPending } }
    })

    /** This month's transactions of the account, read again. */
    fun resetTransactionDefaults() {
        jarState.value?.let(::loadTransactions)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadTransactions(jar: TradingJar) = transactionsState.load(transactionRepository.observeTransactionsByAccount(
        jar.accountId, DateFormatter.getMonthRange(java.time.LocalDate.now()) as ClosedRange<java.time.LocalDateTime>, CachePolicy.READ_THROUGH))

    /** While the screen is started: each loaded account's transactions, and the prices of the pending orders' instruments. */
    suspend fun observeAccount() = kotlinx.coroutines.coroutineScope {
        launch { jarStateHolder.source.collect { if (transactionsLabelState.value) loadTransactions(it) } }
        pendingOrdersState.source.collect { orders ->
            pricesState.load(instrumentRepository.getMarketData(orders.map { it.assetCode }.distinct(), false, CachePolicy.READ_THROUGH))
        }
    }

    /** Each of the three money buttons offers moving money in or out. */
    fun onMoneyActionsClicked(moveMoney: Boolean) {
        logger.log(Event.EventFactory.clickEvent(if (moveMoney) "move-money" else "deposit"))
        showFundDialogEffects.send(Unit)
    }

    fun onWithdrawalClicked() {
        logger.log(Event.EventFactory.clickEvent("withdraw"))
        showFundDialogEffects.send(Unit)
    }

    fun onSeeAllPendingOrdersClicked() = watchlistEffects.send(Unit)

    fun onSeeAllTransactionsClicked() {
        logger.log(Event.EventFactory.clickEvent("see-all-transactions"))
        wishlistEffects.send(Unit)
    }

    fun onBuyingPowerInfoClicked() = collectInfoEffects.send(InfoSheetContent(getString(R.string.stocks_jar_account_details_buying_power_title),
        getString(R.string.stocks_jar_account_details_buying_power_info), getString(R.string.got_it), "stocks_jar_buying_power_info"))

    fun onAvailableWithdrawInfoClicked() = collectInfoEffects.send(InfoSheetContent(getString(R.string.stocks_jar_account_details_available_withdraw_title),
        getString(R.string.stocks_jar_account_details_available_withdraw_info), getString(R.string.got_it), "stocks_jar_available_withdraw_info"))

    fun onDocumentsStatementsClicked() {
        jarState.value?.let { documentsEffects.send(it.accountId) }
    }

    fun onFaqsClicked() {
        logger.log(Event.EventFactory.clickEvent("faqs"))
        openUrlEffects.send("https://help.finance-app.example")
    }

    fun onTermsClicked() = openUrlEffects.send(if (region == "AU") "https://legal-portal.example/terms-and-conditions" else "https://legal-portal.example/t-and-cs/")

    fun onPendingOrderClicked(orderId: String) = pendingOrderEffects.send(orderId)

    fun onTradingTransactionClicked(transactionId: String) = transactionDetailsEffects.send(transactionId)
}
