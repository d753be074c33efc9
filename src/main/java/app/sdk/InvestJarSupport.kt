package app.sdk

import android.app.Application
import android.content.ContextWrapper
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
import kotlinx.coroutines.flow.map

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

fun accountLabel(viewModel: BaseViewModel, account: AccountItem) = accountItemLabel(account)
fun cardLabel(viewModel: BaseViewModel, contact: BankContact) = bankContactLabel(contact)

fun BaseViewModel.formatString(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)
fun BaseViewModel.formatDate(date: LocalDate): String = DateFormatUtils.formatDate(date)
fun BaseViewModel.appContext(): Application = getApplication()
fun BaseViewModel.logEvent(event: Event) = logger.log(event)
/** A ratio as a percentage, with [fractionDigits] decimals (up to two when none are given). */
fun BaseViewModel.formatPercent(ratio: Float, fractionDigits: Int = -1): String =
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

// The saved autopilot plan's rows, moved from InvestJarViewModel: the invest jar and the AU autopilot hub show them.
fun BaseViewModel.planAmount(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            preferences.amount?.formatBalance(false)
      }

fun BaseViewModel.planAccountLabel(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val account = preferences.account
            // A linked account takes precedence over a card. With neither, no account line is
            // shown.
            val label = if (account != null) {
                  accountLabel(this, account)
            } else {
                  preferences.card?.let { cardLabel(this, it) }
            }
            if (label != null) formatString(R.string.au_autopilot_hub_account, label) else null
      }

fun BaseViewModel.planSchedule(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val frequency = preferences.frequency
            val date = preferences.nextDate
            if (frequency != null && date != null) {
                  // The label is chosen by ordinal, so it depends on the frequency enum's
                  // declaration order, and any fourth value throws.
                  val frequencyRes = when (frequency.ordinal) {
                        0 -> R.string.au_autopilot_frequency_weekly
                        1 -> R.string.au_autopilot_frequency_fortnightly
                        2 -> R.string.au_autopilot_frequency_monthly
                        else -> throw NoWhenBranchMatchedException()
                  }
                  formatString(R.string.au_autopilot_hub_schedule, getString(frequencyRes), formatDate(date))
            } else {
                  null
            }
      }

fun BaseViewModel.planPortfolio(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val allocation = preferences.portfolioAllocation()
            val amount = preferences.amount
            if (allocation != null && amount != null) {
                  val instrument = allocation.instrument
                  // An instrument matching a featured ETF asset code shows the ETF name; any other
                  // shows its own name.
                  val etf = FeaturedEtfs.Type.values().firstOrNull { it.assetCode == instrument.assetCode }
                  val label = if (etf != null) etfName(appContext() as ContextWrapper, etf) else instrument.name
                  AllocationItem(
                        instrument.id,
                        label,
                        amount.times(allocation.weight).formatAmount(false),
                        instrument.logoUrl,
                        etf
                  )
            } else {
                  null
            }
      }

fun BaseViewModel.planShares(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val amount = preferences.amount
            if (amount == null) {
                  emptyList()
            } else {
                  preferences.shareAllocations().map { allocation ->
                        val instrument = allocation.instrument
                        AllocationItem(
                              instrument.id,
                              instrument.symbol,
                              amount.times(allocation.weight).formatAmount(false),
                              instrument.logoUrl,
                              null
                        )
                  }
            }
      }

fun BaseViewModel.planUnallocated(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val amount = preferences.amount
            // Weights are fractions of 1. With weights 0.6 and 0.3, unallocated is 0.1, so an
            // amount of 100 shows 10. A total at or above 1 hides the line.
            val unallocated = 1 - preferences.allocationWeights().values.sum()
            if (amount != null && unallocated > 0.0F) amount.times(unallocated).formatAmount(false) else null
      }

fun BaseViewModel.planPieSegments(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val unallocated = 1 - preferences.allocationWeights().values.sum()
            // The weights are summed as Double, then narrowed back to Float to match the other
            // weights.
            val sharesWeight = preferences.shareAllocations().sumOf { it.weight.toDouble() }.toFloat()
            val sharesSegment = if (sharesWeight > 0.0F) ChartSegment(sharesWeight, getColor(R.color.orange)) else null
            val portfolioAllocation = preferences.portfolioAllocation()
            val portfolioSegment = if (portfolioAllocation != null && portfolioAllocation.weight > 0.0F) {
                  ChartSegment(portfolioAllocation.weight, getColor(R.color.primary_purple))
            } else {
                  null
            }
            // Segments are always ordered shares, portfolio, unallocated. Zero or negative weights
            // are omitted rather than drawn empty.
            val unallocatedSegment = if (unallocated > 0.0F) ChartSegment(unallocated, getColor(R.color.pink)) else null
            listOfNotNull(sharesSegment, portfolioSegment, unallocatedSegment)
      }

fun BaseViewModel.planBreakdown(plan: Flow<AuAutoInvestPreferences>) = plan.map { preferences ->
            val unallocated = 1 - preferences.allocationWeights().values.sum()
            val sharesWeight = preferences.shareAllocations().sumOf { it.weight.toDouble() }.toFloat()
            val sharesItem = if (sharesWeight > 0.0F) {
                  // A weight under 0.01 would format as 0% with zero decimals, so the "small"
                  // label is used instead. The same rule applies to the other two items.
                  LegendItem(
                        getString(R.string.au_autopilot_configure_section_us_shares),
                        if (sharesWeight < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else formatPercent(sharesWeight, 0),
                        getColor(R.color.orange)
                  )
            } else {
                  null
            }
            val portfolioAllocation = preferences.portfolioAllocation()
            val portfolioItem = if (portfolioAllocation != null && portfolioAllocation.weight > 0.0F) {
                  val portfolioWeight = portfolioAllocation.weight
                  LegendItem(
                        getString(R.string.au_autopilot_configure_section_portfolio),
                        if (portfolioWeight < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else formatPercent(portfolioWeight, 0),
                        getColor(R.color.primary_purple)
                  )
            } else {
                  null
            }
            val unallocatedItem = if (unallocated > 0.0F) {
                  LegendItem(
                        getString(R.string.au_autopilot_confirmation_breakdown_unallocated),
                        if (unallocated < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else formatPercent(unallocated, 0),
                        getColor(R.color.pink)
                  )
            } else {
                  null
            }
            listOfNotNull(sharesItem, portfolioItem, unallocatedItem)
      }

fun planIsSet(plan: Flow<Resource<AuAutoInvestPreferences>>) = plan.map { resource ->
            val preferences = resource.data
            // Success needs loaded data that is both active and enabled.
            preferences != null && preferences.isActive() && preferences.enabled
      }

fun planIsMissing(plan: Flow<Resource<AuAutoInvestPreferences>>) = plan.map { resource ->
            val preferences = resource.data
            preferences != null && !preferences.enabled ||
                  resource !is Resource.Loading && (preferences == null || !preferences.isActive())
      }
