/*
 * Builds the invest jar screen's state from four StateHolder loaders: the trading jar, a featured
 * ETF setting, a base-to-quote forex rate and deposit-group preferences, each started by
 * reloadData. The summary flows wait for the first non-null jar and combine it with the rate and
 * the convert-currency flag. They sum holdings, work out the gain percent against cost basis, and
 * convert amounts to the quote currency only when the flag is on and a rate has loaded. The
 * loading and error flows merge all four loaders. Navigation requests go out as LiveEvents, and
 * onDisplayCurrencySelected stores the flag in SharedPreferences.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import app.sdk.Analytics
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import coil.ImageLoader
import kotlinx.coroutines.flow.take

/**
 * Only reloadData reads the four repositories. sharedPreferences holds the convert-currency flag
 * under "invest_convert_currency".
 */
class InvestJarViewModel(
      application: Application,
      val imageLoader: ImageLoader,
      val instrumentRepository: InstrumentRepository,
      val featuredEtfRepository: ItemRepository,
      val depositGroupRepository: DepositGroupRepository,
      val forexRepository: AnimationFactory,
      val sharedPreferences: SharedPreferences,
      logger: Logger4
) : BaseViewModel(
      application,
      logger
) {

      /**
       * The loaders hold nothing until reloadData calls load on each one. The flows below read
       * their source, sourceState, loading and errors.
       */
      val instrumentsLoader = StateHolder<Jar.TradingJar>(viewModelScope)
      val featuredEtfLoader = StateHolder<Any>(viewModelScope)
      val forexRateLoader = StateHolder<BigDecimal>(viewModelScope)
      val depositGroupLoader = StateHolder<AuAutoInvestPreferences>(viewModelScope)

      /**
       * Stays null until the first jar arrives. Each summary flow applies filterNotNull, so none
       * of them emits before that.
       */
      val instrumentState = instrumentsLoader.source.stateIn(viewModelScope)
      /**
       * The loader is typed as Any, so any value that is not a FeaturedEtfSummary maps to null and is
       * treated downstream as having no featured ETF.
       */
      val featuredEtf = featuredEtfLoader.source.map { it as? FeaturedEtfSummary }.stateIn(viewModelScope)
      /**
       * Reads false when the key is missing. onDisplayCurrencySelected writes it back.
       */
      val convertCurrencyState = MutableStateFlow(sharedPreferences.getBoolean("invest_convert_currency", false))
      /** The Currency button's requests for the currency sheet. */
      val currencyEditFlow = liveEvent<Unit>()

      // Reports loading until the sources deliver their first state
      val isLoadingFlow = combine(
            instrumentsLoader.sourceState,
            featuredEtfLoader.sourceState,
            depositGroupLoader.sourceState,
            forexRateLoader.sourceState.whenEnabled(convertCurrencyState)
      ) { states: Array<Resource<*>?> ->
            states.any { it is Resource.Loading && it.data == null }
      }.onStart { emit(true) }

      /**
       * The jar-wide summary. It recomputes whenever the jar, the rate state or the conversion
       * flag changes.
       */
      val summaryInfoFlow = combine(
            instrumentState.filterNotNull(),
            forexRateLoader.sourceState,
            convertCurrencyState
      ) { jar, forexRate, convertCurrency ->
            val holdings = jar.holdings
            // The jar currency is used only for the zero fallbacks when a list is empty.
            val currency = jar.currency
            // Each sum starts from null and takes the first holding's CurrencyAmount as-is, so no currency
            // is assumed for the total. An empty list falls back to zero in the jar currency.
            var value = holdings.map { it.value }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            val costBasis = holdings.map { it.costBasis() }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            var gain = holdings.map { it.gain() }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            // Captured before any conversion, so the percent below is a ratio of unconverted
            // amounts and does not depend on the rate.
            val gainAmount = gain.amount
            // A zero cost basis gives an empty percent string instead of dividing by zero.
            // Example: a gain of 20 on a cost basis of 200 passes 0.1 to formatPercent.
            val gainPercent = if (costBasis.isZero(false)) {
                  ""
            } else {
                  formatPercent(gainAmount.toFloat() / costBasis.amount.toFloat())
            }
            // Only the first wallet's balance counts. A jar with no wallets is treated as having a
            // zero balance.
            var walletBalance = jar.wallets.firstOrNull()?.balance ?: CurrencyAmount.zero(currency)
            val rate = forexRate.data
            // Both conditions are needed. If the flag is on but the rate has not loaded, the
            // amounts stay in the jar currency. Example: a value of 1000 at a rate of 1.5 becomes
            // 1500 in Currencies.quote.
            if (convertCurrency && rate != null) {
                  value = CurrencyAmount(Currencies.quote, value.amount * rate)
                  gain = CurrencyAmount(Currencies.quote, gainAmount * rate)
                  walletBalance = CurrencyAmount(Currencies.quote, walletBalance.amount * rate)
            }
            // The branches are checked in order. A positive wallet wins even if there are no
            // holdings. A zero wallet with no holdings gives the "start" text. A zero wallet with
            // holdings gives the "empty" text.
            val subtitleRes = when {
                  walletBalance.isPositive() -> R.string.invest_jar_wallet
                  holdings.isEmpty() -> R.string.invest_jar_wallet_start
                  else -> R.string.invest_jar_wallet_empty
            }
            // The sign comes from the possibly converted gain. The wallet text is dropped when the
            // balance is zero.
            InvestJarSummary.Content(
                  value.formatBalance(false),
                  gain.formatChange(),
                  gainPercent,
                  gain.amount.signum(),
                  subtitle = getString(subtitleRes),
                  walletBalance = if (!walletBalance.isZero(false)) walletBalance.formatAmount(true) else null
            )
      }

      /**
       * Emits nothing while the featured ETF is loading and not yet known, because the null branch
       * is removed by filterNotNull.
       */
      val featuredEtfSummary = combine(
            instrumentState.filterNotNull(),
            featuredEtfLoader.loading,
            featuredEtf,
            forexRateLoader.sourceState,
            convertCurrencyState
      ) { jar, loading, etf, forexRate, convertCurrency ->
            if (loading && etf == null) {
                  // Nothing is shown while the featured ETF is still loading
                  null
            } else if (etf == null) {
                  // Loading has finished with no featured ETF, so the empty placeholder is shown.
                  InvestJarSummary.Empty(R.drawable.ic_invest_jar_featuredetfs_empty)
            } else {
                  val assetCode = etf.assetCode
                  // Matches the jar holding by asset code. If the jar does not hold the ETF, the
                  // value, gain and percent all fall back to zero.
                  val holding = jar.holdings.firstOrNull { it.assetCode == assetCode }
                  val currency = jar.currency
                  var value = holding?.value ?: CurrencyAmount.zero(currency)
                  var gain = if (holding != null) holding.gain() else CurrencyAmount.zero(currency)
                  // The ratio is made positive, so the percent text carries no sign. The sign is
                  // reported separately as gainSign.
                  val gainPercent = formatPercent(if (holding != null) abs(holding.gainRatio()) else 0.0F)
                  val rate = forexRate.data
                  if (convertCurrency && rate != null) {
                        value = CurrencyAmount(Currencies.quote, value.amount * rate)
                        gain = CurrencyAmount(Currencies.quote, gain.amount * rate)
                  }
                  val valueText = value.formatAmount(false)
                  val gainText = gain.formatChange()
                  // If the percent formats the same as zero, the sign is forced to 0. A gain too
                  // small to show as a percent therefore counts as no change.
                  val gainSign = if (gainPercent == formatPercent(0.0F)) 0 else gain.amount.signum()
                  InvestJarSummary.Content(
                        valueText,
                        gainText,
                        gainPercent,
                        gainSign,
                        FeaturedEtfs.Type.fromAssetCode(assetCode)?.icons().orEmpty().map { ImageSource(it) }
                  )
            }
      }.filterNotNull()

      /**
       * Returns 0 while the featured ETF is loading and unknown. Otherwise it maps the ETF type's
       * ordinal to a colour resource: 0 is everest, 1 to 3 are night, and 4 to 6 are candy.
       */
      val featuredEtfBackgroundColor = combine(featuredEtf, featuredEtfLoader.loading) { etf, loading ->
            if (etf == null && loading) {
                  0
            } else {
                  // If there is no ETF, or its asset code has no FeaturedEtfs.Type, the colour
                  // resource falls back to transparent.
                  val colorRes = etf?.let { FeaturedEtfs.Type.fromAssetCode(it.assetCode) }?.let { type ->
                        when (type.ordinal) {
                              0 -> R.color.everest
                              1, 2, 3 -> R.color.night
                              4, 5, 6 -> R.color.candy
                              else -> throw NoWhenBranchMatchedException()
                        }
                  } ?: android.R.color.transparent
                  getColor(colorRes)
            }
      }

      /**
       * Summarises only the holdings whose asset code is not one of the featured ETF codes.
       */
      val sharesSummary = combine(
            instrumentState.filterNotNull(),
            forexRateLoader.sourceState,
            convertCurrencyState
      ) { jar, forexRate, convertCurrency ->
            val shares = jar.holdings.filter { !FeaturedEtfs.assetCodes.contains(it.assetCode) }
            // With no such holdings, the early return skips the sums and shows the shares
            // placeholder.
            if (shares.isEmpty()) {
                  return@combine InvestJarSummary.Empty(R.drawable.ic_invest_jar_shares_empty)
            }
            val currency = jar.currency
            var value = shares.map { it.value }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            val costBasis = shares.map { it.costBasis() }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            var gain = shares.map { it.gain() }
                  .fold(null as CurrencyAmount?) { total, amount -> total?.add(amount) ?: amount }
                  ?: CurrencyAmount.zero(currency)
            val gainAmount = gain.amount
            // Uses the same zero-cost-basis rule as the jar summary, applied to the shares subset
            // only.
            val gainPercent = if (costBasis.isZero(false)) {
                  ""
            } else {
                  formatPercent(gainAmount.toFloat() / costBasis.amount.toFloat())
            }
            val rate = forexRate.data
            if (convertCurrency && rate != null) {
                  value = CurrencyAmount(Currencies.quote, value.amount * rate)
                  gain = CurrencyAmount(Currencies.quote, gainAmount * rate)
            }
            // The logos come from the four holdings with the largest value, in descending order.
            InvestJarSummary.Content(
                  value.formatAmount(false),
                  gain.formatChange(),
                  gainPercent,
                  gain.amount.signum(),
                  shares.sortedByDescending { it.value }
                        .map { ImageSource(null, it.instrument.logoUrl) }
                        .take(4)
            )
      }

      /**
       * These plan flows all derive from the same deposit-group loader's source, so a single load
       * updates all of them.
       */
      val sharesSummaryDescriptions = planAmount(depositGroupLoader.source)

      val accountLabelFlow = planAccountLabel(depositGroupLoader.source)

      val autopilotSchedule = planSchedule(depositGroupLoader.source)

      val autopilotPortfolio = planPortfolio(depositGroupLoader.source)

      val holdingsListFlow = planShares(depositGroupLoader.source)

      val unallocatedPercentFlow = planUnallocated(depositGroupLoader.source)

      val pieSegmentsFlow = planPieSegments(depositGroupLoader.source)

      val breakdownItemsFlow = planBreakdown(depositGroupLoader.source)

      /**
       * These two read sourceState rather than source, so they see the loader's state and not only
       * its data.
       */
      val isSuccessFlow = planIsSet(depositGroupLoader.sourceState)

      val isRefreshingFlow = planIsMissing(depositGroupLoader.sourceState)

      /**
       * Picks the first non-null error, in the order instruments, featured ETF, deposit group,
       * then forex. The forex error passes through whenEnabled with the conversion flag.
       */
      val errorFlow = combine(
            instrumentsLoader.errors,
            featuredEtfLoader.errors,
            depositGroupLoader.errors,
            forexRateLoader.errors.whenEnabled(convertCurrencyState)
      ) { errors: Array<Exception?> ->
            errors.filterNotNull().firstOrNull()
      }.asErrorEvent(this, logger)

      /**
       * Each private event is paired with a public property typed as LiveEvent, which the screen
       * observes.
       */
      private val _openDeposit = liveEvent<Unit>()
      val openDeposit: LiveEvent<Unit> = _openDeposit
      private val _openWithdraw = liveEvent<Unit>()
      val openWithdraw: LiveEvent<Unit> = _openWithdraw
      private val _openWallet = liveEvent<Unit>()
      val openWallet: LiveEvent<Unit> = _openWallet
      private val _openShares = liveEvent<Unit>()
      val openShares: LiveEvent<Unit> = _openShares
      private val _openAutopilotSetup = liveEvent<Unit>()
      val openAutopilotSetup: LiveEvent<Unit> = _openAutopilotSetup
      private val _openAutopilot = liveEvent<Unit>()
      val openAutopilot: LiveEvent<Unit> = _openAutopilot
      private val _openInfo = liveEvent<Unit>()
      val openInfo: LiveEvent<Unit> = _openInfo
      private val scheduleLabelFlow = liveEvent<Unit>()
      val scheduleLabel: LiveEvent<Unit> = scheduleLabelFlow
      private val holdingsFlow = liveEvent<String>()
      val holdings: LiveEvent<String> = holdingsFlow
      private val _openCurrencySettings = liveEvent<Unit>()
      val openCurrencySettings: LiveEvent<Unit> = _openCurrencySettings
      private val _openHistory = liveEvent<Unit>()
      val openHistory: LiveEvent<Unit> = _openHistory

      override val screenName: String get() = "invest_jar"

      /**
       * All four loads use READ_THROUGH and run on every call. Calling this again restarts each
       * loader with a new source.
       */
      fun reloadData() {
            val cachePolicy = CachePolicy.READ_THROUGH
            instrumentsLoader.load(instrumentRepository.loadScope(cachePolicy = cachePolicy))
            featuredEtfLoader.load(featuredEtfRepository.loadSettings(cachePolicy))
            // The rate is from the base to the quote currency. It is made a BigDecimal so the
            // summaries can multiply CurrencyAmount amounts by it.
            forexRateLoader.load(
                  forexRepository.createColorAnimation(Currencies.base, Currencies.quote, cachePolicy)
                        .mapData { it.toBigDecimal() }
            )
            // The deposit-group result feeds both depositGroupLoader.sourceState in the loading
            // and error flows and all the plan flows above.
            depositGroupLoader.load(depositGroupRepository.loadItems(cachePolicy))
      }

      /**
       * Logs the "portfolio" event first, then routes the request based on the featured ETF as it
       * is at the moment of the call.
       */
      fun onPortfolioOpened() {
            val portfolioOpened = Analytics.plainEvent("portfolio")
            logEvent(portfolioOpened)
            val featuredEtfId = featuredEtf.value?.id
            // Before the featured ETF has loaded, or when there is none, scheduleLabel is
            // signalled. Otherwise the ETF id goes to holdings.
            if (featuredEtfId == null) {
                  scheduleLabelFlow.sendUnit()
            } else {
                  holdingsFlow.tryEmit(featuredEtfId)
            }
      }

      /** The currency sheet's choice: A$ ([Currencies.quote]) converts the jar's amounts at the rate; kept for the next visit. */
      fun onDisplayCurrencySelected(currency: Currency) {
            // Conversion is on only for Currencies.quote. Any other choice turns it off, and every
            // summary flow recomputes from the new value.
            convertCurrencyState.value = currency == Currencies.quote
            // apply() stores the flag asynchronously. The in-memory state has already changed at
            // this point.
            sharedPreferences.edit().putBoolean("invest_convert_currency", convertCurrencyState.value).apply()
      }
}
