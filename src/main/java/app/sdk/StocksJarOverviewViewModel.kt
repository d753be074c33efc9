package app.sdk

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The stocks jar overview (StocksJarOverviewFragment, built by StocksJarOverviewViewModelDefinition): the jar's value and
 * return in the chosen currency, its holdings or the watched instruments (the picker's two tabs, each with its
 * option sheet), the pending orders' banner, and the screen's requests.
 */
class StocksJarOverviewViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val forexRepository: AnimationFactory,
    val preferences: SharedPreferences,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName get() = "stocks_jar_overview"

    /** The picker's tabs in its order: the jar's holdings, and the instruments the user watches. */
    enum class TabType(val title: Int) {
        HOLDING(R.string.stocks_jar_overview_holdings),
        THEMATIC(R.string.stocks_jar_overview_watchlist),
    }

    /** What each holding's row shows: what it is worth now, or its return on what it cost. */
    enum class HoldingOption(val title: Int) {
        VALUE(R.string.stocks_jar_overview_option_value),
        RETURN(R.string.stocks_jar_overview_option_return),
    }

    /** The summary card: the jar's value and return, its buying power, and the currency shown. */
    data class SummaryInfo(val value: CharSequence, val change: CharSequence, val changeSign: Int, val buyingPower: CharSequence, val currency: String)

    val eventLogger: Logger get() = logger

    private val jar = StateHolder<Jar.TradingJar>(viewModelScope)
    private val orders = StateHolder<List<OrderEntity>>(viewModelScope)
    private val watched = MutableStateFlow<List<FeaturedEtfSummary>?>(null)
    private val quotes = StateHolder<Map<String, AssetData>>(viewModelScope)
    private val forexRate = StateHolder<Float>(viewModelScope)

    /** The rows are held here; the screen hands this holder's flow back to [updateState] once it is started. */
    val instrumentStateFlow = MutableStateFlowHolder(jar.source)

    /** Amounts show in US dollars when true, else in Australian dollars (the currency sheet's choice, kept). */
    val convertCurrency = MutableStateFlow(preferences.getBoolean("invest_convert_currency", false))

    val listType = MutableStateFlow(TabType.HOLDING)
    val selectedHoldingOption = MutableStateFlow<Enum<*>>(
        preferences.getString("list_option_holdings", null)?.let { HoldingOption.valueOf(it) } ?: HoldingOption.VALUE
    )
    val selectedItemOption = MutableStateFlow(
        preferences.getString("list_option_instruments", null)?.let { SortOption.valueOf(it) } ?: SortOption.DAY_PERFORMANCE
    )

    val changeCurrencyClicked = EventChannel<Unit>()
    val exploreClicked = EventChannel<Unit>()
    val transferClicked = EventChannel<Unit>()
    val autopilotClicked = EventChannel<Unit>()
    val walletClicked = EventChannel<Unit>()
    val bannerClicked = EventChannel<Unit>()
    val holdingOptionClicked = EventChannel<Enum<*>>()
    val itemOptionClicked = EventChannel<SortOption>()
    val instrumentClicked = EventChannel<String>()

    val exploreEvents: Flow<Unit> = exploreClicked
    val fundAccountDirectionEvents: Flow<Unit> = transferClicked
    val usageEvents: Flow<Unit> = autopilotClicked
    /** The wallet and the pending orders' banner open the jar's account (its cash, orders and transactions). */
    val wishlistEvents: Flow<Unit> = merge(walletClicked, bannerClicked)
    /** No part of this overview asks for home. */
    val homeEvents: Flow<Unit> = emptyFlow()
    val instrumentNavigation: Flow<String> = instrumentClicked
    val currencySheetEvents: Flow<Unit> = changeCurrencyClicked
    val itemOptionSheetEvents: Flow<SortOption> = itemOptionClicked
    val holdingOptionSheetEvents: Flow<Enum<*>> = holdingOptionClicked

    private val displayCurrency = convertCurrency.map { if (it) Currencies.USD else Currencies.AUD }

    /** [amount] in the shown currency: the rate converts US dollars to Australian ones; without it the amount stays. */
    private fun shown(amount: CurrencyAmount, currency: Currency, rate: Float?): CurrencyAmount = when {
        amount.currency == currency || rate == null -> amount
        currency == Currencies.AUD -> CurrencyAmount(currency, amount.amount.multiply(BigDecimal(rate.toString())))
        else -> CurrencyAmount(currency, amount.amount.divide(BigDecimal(rate.toString()), 2, java.math.RoundingMode.HALF_UP))
    }

    val summaryInfo: Flow<SummaryInfo> = combine(jar.source, displayCurrency, forexRate.state) { jar, currency, rate ->
        val zero = CurrencyAmount.zero(jar.tradingCurrency)
        val value = jar.assetHoldings.fold(zero) { sum, holding -> sum.add(holding.value) }
        val cost = jar.assetHoldings.fold(zero) { sum, holding -> sum.add(holding.costBasis) }
        val gain = value.subtract(cost)
        val percent = if (cost.isZero(false)) "" else " (" + gain.amount.multiply(BigDecimal(100)).divide(cost.amount, 2, java.math.RoundingMode.HALF_UP).toPlainString() + "%)"
        val r = rate?.data
        SummaryInfo(
            shown(value.add(jar.availableCash), currency, r).formatWithSymbol(true),
            shown(gain, currency, r).formatSignedPrefix(true).toString() + percent,
            gain.amount.signum(),
            shown(jar.availableCash, currency, r).formatWithSymbol(true),
            currency.shortName + currency.symbol,
        )
    }

    val segmentedPickerOptions: Lazy<Flow<List<String>>> = lazy { flowOf(TabType.values().map { getString(it.title) }) }
    val selectedSegmentedPickerOptionIndex: Flow<Int> = listType.map { it.ordinal }
    val itemOptionLabel: Flow<CharSequence> = combine(listType, selectedHoldingOption, selectedItemOption) { type, holding, item ->
        if (type == TabType.HOLDING) getString((holding as HoldingOption).title) else item.getTitle(context)
    }

    /** One banner while orders wait to be filled: how many. */
    val bannerItems: Flow<List<CharSequence>> = orders.source.map { orders ->
        val pending = orders.count { it.isPending }
        if (pending == 0) emptyList() else listOf(context.resources.getQuantityString(R.plurals.stocks_jar_overview_pending, pending, pending))
    }

    /** The holdings, each by its value or its return (gain in colour, loss in colour). */
    val instrumentItems: Flow<List<InstrumentItem>> = combine(jar.source, selectedHoldingOption) { jar, option ->
        jar.assetHoldings.map { holding ->
            val gain = holding.value.subtract(holding.costBasis)
            val text = if (option == HoldingOption.VALUE) holding.value.formatWithSymbol(true) else gain.formatSignedPrefix(true)
            val color = if (option == HoldingOption.VALUE) R.color.explore_stocks_text else if (gain.isNegative) R.color.explore_stocks_loss else R.color.explore_stocks_gain
            InstrumentItem(holding.summary.id, holding.summary.displayName, holding.summary.symbol, AccountDescriptor(null, holding.summary.logoUrl),
                text.toString(), androidx.core.content.ContextCompat.getColor(context, color))
        }
    }
    val instrumentListEnabled: Flow<Boolean> = combine(listType, jar.source) { type, jar -> type == TabType.HOLDING && jar.assetHoldings.isNotEmpty() }
    /** With no holdings, the holdings tab offers to start investing. */
    val investTabEnabled: Flow<Boolean> = combine(listType, jar.source) { type, jar -> type == TabType.HOLDING && jar.assetHoldings.isEmpty() }

    /** The watched instruments by the sort option, as the explore lists show them. */
    val secondListItems: Flow<List<InstrumentItem>> = combine(watched.filterNotNull(), quotes.state, selectedItemOption) { instruments, quotes, option ->
        instruments.map { InstrumentMapper.map(context, it, quotes?.data?.get(it.assetCode), if (quotes?.data == null) SortOption.LOADING else option) }
    }
    val secondListEnabled: Flow<Boolean> = listType.map { it == TabType.THEMATIC }
    /** The wallet shows as the summary card's row (its buying power); the separate wallet row stays hidden. */
    val walletEnabled: Flow<Boolean> = flowOf(false)

    /** The holdings' sustainability, when the jar has a score. */
    val sustainabilityScore: Flow<SymbolRef?> = jar.source.map { it.sustainabilityInfo }
    val sustainabilityBreakdown: Flow<List<Float>> = sustainabilityScore.map { it?.let { s -> listOf(s.peopleScore, s.planetScore, s.communityScore) }.orEmpty() }
    val sustainabilityEnabled: Flow<Boolean> = sustainabilityScore.map { it != null }

    val errorMessages: Flow<ErrorMessage?> = combine(jar.errors, orders.errors, forexRate.errors) { errors ->
        errors.filterNotNull().firstOrNull()?.let { ErrorMessage(getString(R.string.stocks_jar_overview_load_error), it.message) }
    }

    /** Loads the jar, its orders and the rate; each return to the screen reads them again. */
    fun reloadData() {
        jar.load(instrumentRepository.getTradingJar(CachePolicy.READ_THROUGH))
        orders.load(instrumentRepository.getAssetOrders(CachePolicy.READ_THROUGH))
        forexRate.load(forexRepository.createColorAnimation(Currencies.USD, Currencies.AUD, CachePolicy.READ_THROUGH))
    }

    /** Follows the watched instruments and their quotes while the screen is started. */
    suspend fun updateState(jarState: Flow<Jar.TradingJar>) {
        jarState.first()
        instrumentRepository.getInstrumentsFlow(CachePolicy.READ_THROUGH).collect { instruments ->
            quotes.load(instrumentRepository.getMarketData(instruments.map { it.assetCode }, false, CachePolicy.READ_THROUGH))
            watched.value = instruments
        }
    }

    /** The overview's holder of the jar: [flow] is what [updateState] waits on. */
    class MutableStateFlowHolder<T>(val flow: Flow<T>)
}
