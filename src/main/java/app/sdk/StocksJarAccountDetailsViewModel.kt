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
    private val balanceFlow: BalanceFlow =
        BalanceFlow(accountDetailsFlow = accountDetailsFlow)

    // Balance amounts formatted as CharSequence, one flow per cash assets field
    private val firstAmountFlow: Flow<CharSequence> =
        FirstAmountFlow(balanceFlow = balanceFlow)

    /**
     * Each amount flow collects balanceFlow on its own, so BalanceFlow's mapping runs once per
     * collector.
     */
    private val secondAmountFlow: Flow<CharSequence> =
        SecondAmountFlow(balanceFlow = balanceFlow)

    private val thirdAmountFlow: Flow<CharSequence> =
        ThirdAmountFlow(balanceFlow = balanceFlow)

    private val fourthAmountFlow: Flow<CharSequence> =
        FourthAmountFlow(balanceFlow = balanceFlow)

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
}
