package app.sdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The crypto overview screen's name for its view model. */
typealias CryptoViewModel = CryptoOverviewViewModel

/**
 * The crypto overview (the home tab's crypto jar): the value of the user's coins and its return, the holdings, the
 * selected month's crypto orders, and buying. The activity's instance carries the asset the carousel opens.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CryptoOverviewViewModel(
    application: Application,
    private val showTutorial: Boolean,
    private val cryptoRepository: ApiService,
    private val currencyRepository: CurrencyRepository,
    val imageLoader: ImageLoader,
    clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {
    /** The picker's lists, in its order. */
    enum class Section { HOLDINGS, TRANSACTIONS }

    override val screenName: String get() = "crypto_overview"

    private val jars = StateHolder<List<Jar.CryptoJar>>(viewModelScope)
    private val coins = StateHolder<List<CryptoCoin>>(viewModelScope)
    private val orders = StateHolder<List<CryptoTransaction>>(viewModelScope)
    private val section = MutableStateFlow(Section.HOLDINGS)
    private var tutorialShown = false
    private var active = false

    /** The month whose orders the transactions list shows; the month picker writes it. */
    val selectedDate = MutableStateFlow(LocalDate.now(clock))

    val overviewHeader: Flow<OverviewHeader> =
        combine(jars.source, currencyRepository.observeCurrency()) { jars, currency -> header(jars, currency) }
    val buttonText: Flow<String> = ButtonTextFlow(overviewHeader, this)
    val holdingItems: Flow<List<HoldingItem>> = combine(jars.source, coins.source) { jars, coins -> HoldingsMapper(jars, coins).map() }
    val transactions: Flow<List<TransactionListItem>> = CryptoTransactionItemsFlow(orders.source, this)

    /** Until the holdings first arrive the header's value and the buy button wait, and the picker with them. */
    val loadingVisible: Flow<Boolean> = jars.state.map { it == null || it is Resource.Loading && it.data == null }
    val loadingState: Flow<Boolean> = loadingVisible
    val loadingFlag: Flow<Boolean> = combine(section, jars.loading, coins.loading, orders.loading) { section, jars, coins, orders ->
        DataLoadingCombiner(section, jars, coins, orders).combine()
    }
    private val holdingsError = combine(jars.errors, coins.errors) { jars, coins -> jars ?: coins }
    val holdingsVisible: Flow<Boolean> =
        combine(section, combine(jars.loading, coins.loading) { a, b -> a || b }, holdingsError, HoldingsEmptyFlow(jars.source)) { section, loading, error, empty ->
            HoldingsEnabledCombiner(section, loading, error != null, empty).combine()
        }
    val transactionsLoading: Flow<Boolean> = combine(section, orders.loading, orders.errors) { section, loading, error ->
        TransactionsEnabledCombiner(section, loading, error != null).combine()
    }
    val errorMessages: Flow<ErrorMessage?> = combine(holdingsError, orders.errors) { holdings, orders ->
        (holdings ?: orders)?.let { ErrorMessage(getStringRes(R.string.crypto_overview_load_error), it.message) }
    }
    val pickerOptions: Flow<List<CharSequence>> =
        flowOf(listOf(getStringRes(R.string.crypto_overview_holdings), getStringRes(R.string.crypto_overview_transactions)))
    val selectedIndex: Flow<Int> = ActionTypeFlow(section)

    /** The transactions list is titled with its month, which a tap changes; the holdings have no title. */
    val pickerTitle: Flow<CharSequence?> = combine(section, selectedDate) { section, date ->
        if (section == Section.TRANSACTIONS) "${MonthLabels.getMonthLabel(context as ContextWrapper, date.month)} ${date.year}" else null
    }

    val showDatePicker = FlowFieldUtils.createChannel<LocalDate>()
    /** Buffered: the request is made in onStart, before the screen's collector is started. */
    private val tutorialChannel = Channel<Boolean>(Channel.CONFLATED)
    val tutorialRequested: Flow<Boolean> = tutorialChannel.receiveAsFlow()
    val assetInfoRequested = FlowFieldUtils.createChannel<AssetCode>()
    val transactionRequested = FlowFieldUtils.createChannel<String>()
    val buyRequested = FlowFieldUtils.createChannel<Unit>()

    /** Nothing of this version asks the overview to open the crypto home again. */
    val cryptoHomeRequested = FlowFieldUtils.createChannel<Unit>()

    /** The asset the carousel's button picked (the activity's instance); buffered until the overview is started again. */
    private val assetChannel = Channel<AssetCode>(Channel.CONFLATED)
    val assetSelected: Flow<AssetCode> = assetChannel.receiveAsFlow()

    fun getAppContext(): Context = context

    /** Loads the holdings with the coins' prices, and the orders of each selected month; the first arrival after the terms shows the tutorial. */
    override fun onStart() {
        coins.load(cryptoRepository.getFeed(CachePolicy.READ_THROUGH))
        jars.load(currencyRepository.observeCurrency().flatMapLatest { cryptoRepository.cryptoJars(it, CachePolicy.READ_THROUGH) })
        orders.load(combine(currencyRepository.observeCurrency(), selectedDate) { currency, date -> currency to date }.flatMapLatest { (currency, date) ->
            val month = DateFormatter.getMonthRange(date)
            cryptoRepository.fetchList(currency, ComparableRange(month.start as LocalDateTime, month.endInclusive as LocalDateTime), CachePolicy.READ_THROUGH)
        })
        if (showTutorial && !tutorialShown) {
            tutorialShown = true
            tutorialChannel.trySend(true)
        }
    }

    /** A screen opened from here is on its way while active; the overview's return clears it, so a second tap opens nothing twice. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun onBuyClicked() {
        if (active) return
        active = true
        buyRequested.tryEmit(Unit)
    }

    fun onListTypeOptionClicked(index: Int) {
        section.value = Section.values()[index]
    }

    fun onChangeDateRangeClicked() {
        showDatePicker.tryEmit(selectedDate.value)
    }

    fun onHoldingClicked(item: HoldingItem) {
        assetInfoRequested.tryEmit(item.coinCode)
    }

    fun onTransactionClicked(id: String) {
        transactionRequested.tryEmit(id)
    }

    fun openAsset(code: AssetCode) {
        assetChannel.trySend(code)
    }

    /** The coins' value now, and its return over what was paid for them, as an amount and a share of the cost. */
    private fun header(jars: List<Jar.CryptoJar>, currency: Currency): OverviewHeader {
        val zero = CurrencyAmount(currency, BigDecimal.ZERO)
        val value = jars.fold(zero) { sum, jar -> sum.add(jar.balance) }
        val cost = jars.mapNotNull { it.costBasis?.toCurrencyAmount(currency) }.fold(zero) { sum, it -> sum.add(it) }
        val gain = value.subtract(cost)
        val ratio = if (cost.amount.signum() == 0) 0f else gain.amount.divide(cost.amount, 6, RoundingMode.HALF_UP).toFloat()
        val returns = "${gain.abs().formatWithSymbol(true)} (${NumberFormatter.format(ratio, 0, 6)})"
        return OverviewHeader(value.formatWithSymbol(false), returns, gain.amount.signum(), jars.isEmpty())
    }
}

/** Builds the overview's view model; the screen passes whether to show the tutorial, the activity's instance nothing. */
object CryptoOverviewViewModelDefinition : (Scope, ParametersHolder) -> CryptoOverviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CryptoOverviewViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return CryptoOverviewViewModel(
            scope.get(), parameters.getOrNull<Boolean>() ?: false, session.get(), session.get(), session.get(), scope.get(), scope.get(),
        )
    }
}
