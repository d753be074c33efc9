package app.sdk

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/*
 * What the invest jar (InvestJarFragment, InvestJarViewModel: another version's) calls and nothing defines, written
 * from those calls over the built models: the trading jar (Jar.TradingJar), the AU autopilot plan
 * (AuAutoInvestPreferences), the featured ETFs (EtfProvider.EtfProviderEntry) and the plan's summary rows.
 */

/** A card's summary: its value, return and icons, or its empty prompt's icon. */
sealed class PortfolioState(val assets: List<ImageSource>) {
    class Loaded(
        val totalValue: CharSequence,
        val overallProfitLoss: CharSequence,
        val pillChange: CharSequence,
        val pillDirection: Int,
        assets: List<ImageSource>,
        val walletBalance: CharSequence?,
        val pendingBalance: CharSequence?,
    ) : PortfolioState(assets)

    class Empty(iconRes: Int) : PortfolioState(listOf(ImageSource(iconRes)))
}

/** The view model's names for [PortfolioState]'s two shapes; the whole jar's summary adds its wallet's title and balance. */
object InvestJarSummary {
    fun Content(
        totalValue: CharSequence,
        overallProfitLoss: CharSequence,
        pillChange: CharSequence,
        pillDirection: Int,
        assets: List<ImageSource> = emptyList(),
        subtitle: CharSequence? = null,
        walletBalance: CharSequence? = null,
    ) = PortfolioState.Loaded(totalValue, overallProfitLoss, pillChange, pillDirection, assets, subtitle, walletBalance)

    fun Empty(iconRes: Int) = PortfolioState.Empty(iconRes)
}

typealias ImageSource = AccountDescriptor
typealias ChartSegment = PieSegment
typealias AllocationItem = AutopilotSummaryItem
typealias PortfolioItemHolder = FeaturedEtfHolder
typealias LiveEvent<T> = EventChannel<T>

fun <T> liveEvent(): LiveEvent<T> = EventChannel()

/** A breakdown row: its label, its share and its colour. */
fun LegendItem(label: String, share: CharSequence, color: Int) = InstrumentDetailItem(label, share, color, null, 8)

/** The featured ETFs: their entries by asset code, and the asset codes the trading jar trades. */
object FeaturedEtfs {
    val assetCodes: Set<String> get() = EtfProvider.TRADABLE_SYMBOLS

    object Type {
        fun values(): Array<EtfProvider.EtfProviderEntry> = EtfProvider.EtfProviderEntry.values()

        fun fromAssetCode(assetCode: String): EtfProvider.EtfProviderEntry? = values().firstOrNull { it.assetCode == assetCode }
    }
}

fun EtfProvider.EtfProviderEntry.icons(): List<Int> = listOf(illustration)

fun etfName(context: android.content.ContextWrapper, etf: EtfProvider.EtfProviderEntry) = featuredEtfDisplayName(context, etf)

object Analytics {
    fun plainEvent(name: String): Event = Event.EventFactory.plainEvent(name)
}

/** The jar's US amounts are in [base]; the AU user may see them in [quote] at the day's rate. */
val Currencies.base: Currency get() = Currencies.USD
val Currencies.quote: Currency get() = Currencies.AUD

// The trading jar under the invest jar's names: its holdings, currency and wallet (its cash).
val Jar.TradingJar.holdings: List<EtfPosition> get() = assetHoldings
val Jar.TradingJar.currency: Currency get() = tradingCurrency
val Jar.TradingJar.wallets: List<CashAssets> get() = cashAssets
val CashAssets.balance: CurrencyAmount get() = buyingPower
val EtfPosition.instrument: FeaturedEtfSummary get() = summary
fun EtfPosition.costBasis(): CurrencyAmount = costBasis
fun EtfPosition.gain(): CurrencyAmount = value.subtract(costBasis)
/** The return on what the holding cost, 0 for a holding that cost nothing. */
fun EtfPosition.gainRatio(): Float = if (costBasis.isZero(false)) 0f else gain().divideAsFloat(costBasis)

fun CurrencyAmount.formatBalance(keepZeroFraction: Boolean): CharSequence = formatWithSymbol(keepZeroFraction)
fun CurrencyAmount.formatAmount(keepZeroFraction: Boolean): CharSequence = formatWithSymbol(keepZeroFraction)
/** A gain or loss with its sign ahead of the symbol ("-$12.50", "+$3"). */
fun CurrencyAmount.formatChange(): CharSequence = if (isPositive) "+" + formatWithSymbol(false) else formatSignedPrefix(false)
fun CurrencyAmount.times(ratio: Float): CurrencyAmount = multiplyByFloat(ratio)

// The AU autopilot plan under the invest jar's names: its source, next date, the featured ETF's share (the
// portfolio) and the US shares' shares.
val AuAutoInvestPreferences.account: AccountItem? get() = sourceAccount
val AuAutoInvestPreferences.card: BankContact? get() = sourceContact
val AuAutoInvestPreferences.nextDate: LocalDate? get() = expectedDate
fun AuAutoInvestPreferences.portfolioAllocation() = firstEligibleBuyOrder()
fun AuAutoInvestPreferences.shareAllocations(): List<AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference> = eligiblePercentBuyOrders()
fun AuAutoInvestPreferences.allocationWeights(): Map<String, Float> = toAssetPercentMap()
fun AuAutoInvestPreferences.isActive() = isComplete()
val AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference.instrument: FeaturedEtfSummary get() = asset
val AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference.weight: Float get() = pctValue

fun accountLabel(viewModel: InvestJarViewModel, account: AccountItem) = accountItemLabel(account)
fun cardLabel(viewModel: InvestJarViewModel, contact: BankContact) = bankContactLabel(contact)

fun InvestJarViewModel.formatString(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)
fun InvestJarViewModel.formatDate(date: LocalDate): String = DateFormatUtils.formatDate(date)
fun InvestJarViewModel.appContext(): Application = getApplication()
fun InvestJarViewModel.logEvent(event: Event) = logger.log(event)
/** A ratio as a percentage, with [fractionDigits] decimals (up to two when none are given). */
fun InvestJarViewModel.formatPercent(ratio: Float, fractionDigits: Int = -1): String =
    if (fractionDigits < 0) NumberFormatter.format(ratio, 0, 2) else NumberFormatter.format(ratio, fractionDigits, fractionDigits)

fun <T> Flow<T>.stateIn(scope: CoroutineScope): StateFlow<T?> = toStateFlow(scope)

val <T> StateHolder<T>.sourceState: Flow<Resource<T>> get() = resource

/** This flow's values while [enabled] is on, null while it is off. */
fun <T> Flow<T>.whenEnabled(enabled: Flow<Boolean>): Flow<T?> = combine(this, enabled) { value, on -> if (on) value else null }

/** Each load error as the error the screen shows. */
fun Flow<Exception?>.asErrorEvent(viewModel: BaseViewModel, logger: Logger): Flow<ErrorMessage> =
    viewModel.errorMessages(this, R.string.invest_jar_error_title)

fun Flow<Resource<Float>>.mapData(transform: (Float) -> BigDecimal): Flow<Resource<BigDecimal>> = FlowBuilder.mapData(this, transform)

fun InstrumentRepository.loadScope(cachePolicy: CachePolicy) = getTradingJar(cachePolicy)

/** The featured ETF the user chose (null when none). */
fun ItemRepository.loadSettings(cachePolicy: CachePolicy) = loadObject(cachePolicy)

/** The AU autopilot plan the user saved (its amount, schedule, source and orders), read back. */
fun DepositGroupRepository.loadItems(cachePolicy: CachePolicy): Flow<Resource<AuAutoInvestPreferences>> = getAutoInvestPreferences(cachePolicy)

// The screen's header: the title starts transparent and shows only as the header collapses.
fun PageHeaderAppBarLayout.attachTitle(title: View) = bindTitleAlpha(title)

class TitleOffsetListener(private val title: View) : PageHeaderAppBarLayout.OffsetProgressListener {
    override fun onOffsetProgress(progress: Float) {
        title.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
    }
}

/** A gain in the gain colour, a loss in the loss colour, none in the text's own. */
fun TextView.applyDirectionColor(direction: Int) {
    if (direction != 0) setTextColor(context.getColor(if (direction > 0) R.color.explore_stocks_gain else R.color.explore_stocks_loss))
}

@JvmName("loadIconOrNone")
fun ImageView.loadIcon(icon: ImageSource?, imageLoader: ImageLoader) {
    if (icon == null) setImageDrawable(null) else loadIcon(icon, imageLoader)
}

fun UsSharesAdapter.submitList(items: List<AllocationItem>) = setItems(items)
fun FeaturedEtfHolder.bindAutopilot(item: AllocationItem) = bind(item)
