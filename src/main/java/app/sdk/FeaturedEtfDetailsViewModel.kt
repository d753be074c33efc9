/*
 * Builds the display state for one featured ETF's detail screen. Ten LoadableState holders, all
 * bound to viewModelScope, feed the derived flows. The summary entry drives the name, type texts,
 * accent color and disclaimer. The jar's holding for instrumentId drives market value, change and
 * cost base, each passed through combineWithCurrency so the rate and the convert toggle apply. The
 * history drives the chart and unit price, and one-shot actions leave through channels.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class FeaturedEtfDetailsViewModel(
  application: Application,
  val imageLoader: ImageLoader,
  val featuredEtfRepository: ItemRepository,
  val instrumentRepository: InstrumentRepository,
  val remoteConfigManager: ItemSource,
  val depositGroupRepository: DepositGroupRepository,
  val forexRepository: AnimationFactory,
  val sharedPreferences: SharedPreferences,
  val instrumentId: String,
  val clock: Clock,
  logger: Logger4
) : BaseViewModel(application, logger) {

  val summaryState = LoadableState<FeaturedEtfSummary>(viewModelScope)
  val detailsState = LoadableState<InstrumentDetailsState>(viewModelScope)
  val providerState = LoadableState<EtfProvider>(viewModelScope)
  val tradingJarState = LoadableState<Jar.TradingJar>(viewModelScope)
  val assetDataState = LoadableState<AssetData>(viewModelScope)
  val stringListState = LoadableState<List<String>>(viewModelScope)
  val orderEntityState = LoadableState<List<OrderEntity>>(viewModelScope)
  val etfHistoryState = LoadableState<EtfHistory>(viewModelScope)
  val preferencesState = LoadableState<AuAutoInvestPreferences>(viewModelScope)
  val priceState = LoadableState<BigDecimal>(viewModelScope)

  /**
   * Held as a StateFlow so showMessage can read the current entry synchronously; the flows below
   * filter out its initial null before mapping.
   */
  val summaryFlow = summaryState.data.map { it.entry }.toStateFlow(viewModelScope)

  /**
   * Null when the jar has no holding of this instrument; the amount flows below then fall back to
   * zero in the jar's currency.
   */
  private val holding = tradingJarState.data.map { jar -> jar.holdingFor(instrumentId) }

  val assetName = summaryFlow.filterNotNull().map { getString(it.nameRes) }

  val priceDigits = summaryFlow.filterNotNull().map { PriceDigits.of(it) }

  val accentColor = summaryFlow.filterNotNull().map { getColor(accentColorRes(it)) }

  private val assetType = summaryFlow.filterNotNull().map { it.type }

  val typeTitle = assetType.map { getString(it.titleRes) }

  val typeDescription = assetType.map { getString(it.descriptionRes) }

  /**
   * Starts from the stored preference; combineWithCurrency and isLoading react to every later
   * value set on this flow.
   */
  val convertCurrency = MutableStateFlow(sharedPreferences.getBoolean("invest_convert_currency", false))

  val marketValueText = combineWithCurrency(
    combine(holding, tradingJarState.data) { jarHolding, jar ->
      jarHolding?.marketValue() ?: CurrencyAmount(jar.currency, BigDecimal.ZERO)
    }
  ).map { it.toDisplayText(false) }

  val changeText = combine(
    combineWithCurrency(
      combine(holding, tradingJarState.data) { jarHolding, jar ->
        if (jarHolding != null) {
          jarHolding.change()
        } else {
          CurrencyAmount(jar.currency, BigDecimal.ZERO)
        }
      }
    ),
    holding
  ) { change, jarHolding ->
    if (change.isZero(true)) {
      // A zero change shows only the amount; otherwise the holding's percent is appended in
      // parentheses, using 0 when there is no holding.
      change.toDisplayText(false)
    } else {
      val percent = formatPercent(jarHolding?.changePercent() ?: 0.0F)
      "${change.toDisplayText(false)} ($percent)"
    }
  }

  val hasHolding = holding.map { it != null }

  val costBaseText = combineWithCurrency(
    combine(holding, tradingJarState.data) { jarHolding, jar ->
      jarHolding?.costBase() ?: CurrencyAmount(jar.currency, BigDecimal.ZERO)
    }
  ).map { it.toDisplayText(false) }

  val detailsText = detailsState.data.map { it.description }

  // Sum of the pending market buy orders for this asset, shown as a banner.
  val pendingOrderBanner = combine(orderEntityState.resource, summaryFlow) { orders, entry ->
    val list = orders.data() ?: return@combine null
    // Only pending market buys whose assetCode matches the summary code are counted, and null
    // amounts are skipped. Pending buys of 50 and 25 give 75, while no match gives null and no
    // banner. Until orders have loaded, the flow emits null.
    val total = list
      .filter { order ->
        order.status in OrderEntity.PENDING_STATUSES &&
          order.assetCode == entry?.code &&
          order.orderType == OrderType.MARKET_BUY
      }
      .mapNotNull { it.amount }
      .reduceOrNull { sum, amount -> sum.plus(amount) }
    var banner: CharSequence? = null
    if (total != null) {
      val template = getString(R.string.featuredetf_details_pending)
      val context = context
      val text = total.toDisplayText(false)
      // checkNotNull throws if the font fails to load, which ends this flow with an error.
      val typeface = checkNotNull(loadFont(R.font.tt_hoves_600, context))
      // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at the span's edges unbolded; expandTemplate
      // then puts the bold amount into the template's ^1 slot.
      val boldText = SpannableStringBuilder().append(text, FontSpan(typeface), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      banner = TextUtils.expandTemplate(template, boldText)
    }
    banner
  }

  val assetDisclaimer = summaryFlow.filterNotNull().map { getString(it.disclaimerRes) }

  val providerName = providerState.data.map { it.name }

  val providerLogo = providerState.data.map { it.logoUrl }

  val hasProviderLogo = providerLogo.map { it != null }

  val tags = stringListState.data

  val summaryTitle = summaryState.data.map { it.title }

  val providerDescription = providerState.data.map { it.description }

  val providerWebsite = providerState.data.map { it.website }

  val historyState = etfHistoryState.state

  /**
   * Holds the chart entry chosen through selectUnit; null means nothing is selected.
   */
  val selectedUnitState = MutableStateFlow<EtfHistory.Entry?>(null)

  private val selectedDate = selectedUnitState.map { entry ->
    entry?.let { formatDate(context as ContextWrapper, it.date, false) }
  }

  // Falls back to today's date when no chart point is selected.
  val unitPrice = combine(assetDataState.data, selectedUnitState, selectedDate) { assetData, entry, dateLabel ->
    val price = assetData.price()
    // The selected entry's price is converted into the live price's currency, so both branches
    // show the same currency.
    val priceText = (if (entry != null) entry.priceIn(price.currency) else price).toDisplayText(false)
    val label = dateLabel ?: formatDate(context as ContextWrapper, clock.today(), false)
    getString(R.string.featuredetfs_selection_unit_price, priceText, label)
  }

  /**
   * Held as a StateFlow so selectUnit can index the entries synchronously.
   */
  val etfHistory = etfHistoryState.data.toStateFlow(viewModelScope)

  val historyPeriods = etfHistory.filterNotNull().map { it.periods }

  val historyLoading = etfHistoryState.resource.map { it.isLoading }

  val historyEntries = etfHistory.filterNotNull().map { it.entries }

  val performanceText = etfHistory.map { history -> history?.performance()?.toDisplayText(false) }

  /**
   * A missing history counts as not positive and gets candy.
   */
  val performanceColor = etfHistory.map { history ->
    getColor(if (history?.isPositive() == true) R.color.everest else R.color.candy)
  }

  val autopilotTipDismissed =
    MutableStateFlow(sharedPreferences.getBoolean("featuredetf_details_dismissed_autopilot_tip", false))

  /**
   * Needs loaded preferences; the tip shows only while it is undismissed and auto-invest is off.
   */
  val showAutopilotTip = combine(preferencesState.data, autopilotTipDismissed) { preferences, dismissed ->
    !dismissed && !preferences.enabled
  }

  /**
   * The price resource counts toward loading only as gated by convertCurrency through onlyWhen.
   */
  val isLoading = combine(
    summaryState.resource,
    detailsState.resource,
    providerState.resource,
    tradingJarState.resource,
    priceState.resource.onlyWhen(convertCurrency)
  ) { resources -> resources.any { it.isLoading } }

  /**
   * The details value is ignored, but combine waits for it, so content is not shown before details
   * data arrives.
   */
  val showContent = combine(isLoading, detailsText) { loading, _ -> !loading }

  val closeEventChannel = FlowFieldUtils.createChannel<Unit>()
  val closeEvents = closeEventChannel

  /**
   * Errors are checked in argument order, so a summary error wins over details, provider and asset
   * data errors.
   */
  val errorEvents = errorEvents(
    combine(summaryState.errors, detailsState.errors, providerState.errors, assetDataState.errors) { errors ->
      errors.firstOrNull { it != null }
    }.filterNotNull(),
    this,
    logger
  )

  val messageChannel = FlowFieldUtils.createChannel<String>()
  val messages = messageChannel

  val investEventChannel = FlowFieldUtils.createChannel<Unit>()
  val investEvents = investEventChannel

  val shareEventChannel = FlowFieldUtils.createChannel<Unit>()
  val shareEvents = shareEventChannel

  val autopilotEventChannel = FlowFieldUtils.createChannel<Unit>()
  val autopilotEvents = autopilotEventChannel

  override val screenName: String get() = "portfolio_main_screen"

  // Converts the amount with the exchange rate while currency conversion is switched on.
  fun combineWithCurrency(amount: Flow<CurrencyAmount>): Flow<CurrencyAmount> =
    combine(amount, priceState.resource, convertCurrency) { money, rate, convert ->
      val rateValue = rate.data()
      // Without a loaded rate the amount passes through unconverted, even while conversion is on.
      if (convert && rateValue != null) money.convertedWith(rateValue) else money
    }

  /**
   * The snapshot position is truncated to an index into the history entries. A null snapshot,
   * missing history or out-of-range index clears the selection.
   */
  fun selectUnit(amountSnapshot: AmountSnapshot?) {
    selectedUnitState.value = amountSnapshot?.let { snapshot ->
      etfHistory.value
        ?.entries
        ?.getOrNull(snapshot.position().toInt())
    }
  }

  /**
   * Looks up the remote map for the key, then the message for the current summary code. Nothing is
   * sent when either lookup yields null.
   */
  fun showMessage(key: FeaturedEtfUrls) {
    val code = summaryFlow.value?.code
    val messagesByCode = remoteConfigManager.stringMap(key)
    if (messagesByCode != null) {
      val message = messagesByCode[code]
      if (message != null) {
        messageChannel.send(message)
      }
    }
  }
}

// Relies on the declaration order of the asset entries.
private fun accentColorRes(assetCode: EtfProvider.Entry): Int =
  when (assetCode.ordinal) {
    // Ordinal 0 maps to everest, 1 to 3 to night and 4 to 6 to candy; a seventh or later entry
    // throws.
    0 -> R.color.everest
    1, 2, 3 -> R.color.night
    4, 5, 6 -> R.color.candy
    else -> throw NoWhenBranchMatchedException()
  }
