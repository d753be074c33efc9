/*
 * Backs an instrument details screen by loading the instrument's details, its live price, whether
 * it is watched, the user's trading jar and a price history for the chosen period into separate
 * StateHolder instances, then deriving display flows from each. onStart starts every load except
 * the price, which onResume starts, so the price-based flows stay silent until the screen resumes.
 * The chart period (_selectedPeriod) and the tapped chart point (_selectedEntry) are the state
 * that UI actions change; the history and price flows recombine from them. Button handlers push
 * one-off events into channels, and the watchlist toggle writes through the repository before
 * reloading the watched state. Private extension functions at the end turn raw models into
 * strings, colours and drawables.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import coil.ImageLoader

/**
 * The constructor's instrumentId is the key for every repository call and for picking the user's
 * holding out of the trading jar.
 */
class InstrumentDetailsViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    internal val instrumentRepository: InstrumentRepository,
    private val instrumentId: String,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Holds the user's trading jar, the source for matchingItem and for every user* holding flow.
     */
    private val chartStore = StateHolder<Jar.TradingJar>(viewModelScope)
    private val detailsStore = StateHolder<InstrumentDetailsState>(viewModelScope)
    /**
     * Loaded only in onResume, so each flow built on priceStore emits nothing before the first
     * resume.
     */
    private val priceStore = StateHolder<AssetData>(viewModelScope)
    private val indicatorStore = StateHolder<Boolean>(viewModelScope)
    /**
     * Loaded in onStart from a flow that switches with _selectedPeriod, so a new period replaces
     * the history it holds.
     */
    private val summaryStore = StateHolder<EtfHistory>(viewModelScope)

    // True while the details are loading and nothing has been loaded yet.
    val contentIsLoading: Flow<Boolean> =
        detailsStore.resource.map { it is Resource.Loading && it.data == null }

    /**
     * True only while the price is loading and no earlier price is held, so a reload after resume
     * does not flip it back on.
     */
    val dataIsLoading: Flow<Boolean> =
        priceStore.resource.map { it is Resource.Loading && it.data == null }

    val summary: StateFlow<EtfHistory?> = summaryStore.source.toStateFlow(viewModelScope)

    private val indicatorVisible =
        indicatorStore.source.toStateFlow(viewModelScope)

    /**
     * Null until the watched state is known, so the icon appears only after the first load and
     * tracks each later reload.
     */
    val watchlistIcon = indicatorVisible.favoriteIcon(this).filterNotNull()

    private val _pendingEntry = MutableStateFlow<EtfHistory.Entry?>(null)
    /**
     * Set by selectItem; null means no chart point is selected, which makes price fall back to the
     * live value and shows the change indicator.
     */
    private val _selectedEntry: MutableStateFlow<EtfHistory.Entry?> = MutableStateFlow(null)

    private val exchange =
        detailsStore.source.exchangeName(this)

    val currency =
        detailsStore.source.currency()

    val ticker =
        detailsStore.source.assetCode()

    // Price of the selected chart entry if there is one, otherwise the current total value.
    val price = combine(
        priceStore.source,
        _selectedEntry
    ) { data: AssetData, entry: EtfHistory.Entry? ->
        val amount = data.totalValue()
        (if (entry != null) entry.amountIn(amount.currency) else amount).format(true)
    }

    /**
     * Null whenever no point is selected, which is the condition isChangeIndicationVisible checks.
     */
    val changeIndicatorPercentage =
        _selectedEntry.dateLabel(this)

    /**
     * Shown only once a price is loaded and while no chart point is selected.
     */
    val isChangeIndicationVisible = combine(
        dataIsLoading,
        changeIndicatorPercentage
    ) { loading, date -> !loading && date == null }

    /**
     * signum gives -1, 0 or 1; for example a prior close of 100 and a last trade of 105 give a
     * ratio of 0.05, so the direction is 1.
     */
    val changeIndicatorDirection: Flow<Int> =
        priceStore.source.map { Math.signum(it.changePercent()).toInt() }

    // Change amount: last price against previous close, else price against previous close,
    // else price against open, followed by the change in percent.
    val changeIndicatorAmount: Flow<String> =
        priceStore.source.map { data ->
            val previousClose = data.previousClose
            val lastPrice = data.lastPrice
            val openPrice = data.openPrice
            // Because lastPrice and price both read lastTradePrice, the first two branches yield
            // the same amount; the open price is used only when there is no positive prior close.
            // For example, a prior close of 0, an open of 50 and a last trade of 48 give -2.
            val change = if (lastPrice != null && previousClose != null &&
                lastPrice.value > BigDecimal.ZERO && previousClose.value > BigDecimal.ZERO
            ) {
                lastPrice.minus(previousClose)
            } else if (previousClose != null && previousClose.value > BigDecimal.ZERO) {
                data.price.minus(previousClose)
            } else if (openPrice != null && openPrice.value > BigDecimal.ZERO) {
                data.price.minus(openPrice)
            } else {
                null
            }
            // With no usable reference, change is null and only the bracketed percent is shown.
            val text = change?.format(false)
            "${if (text != null) "$text " else ""}(${NumberFormatter.format(data.changePercent(), 0, 6)})"
        }

    val title: Flow<String> =
        detailsStore.source.map { it.title }

    val overviewDetails =
        DetailsListFlow(detailsStore.source, this)

    /**
     * Defaults to one year; each new value restarts the candle request in onStart through
     * flatMapLatest.
     */
    private val _selectedPeriod = MutableStateFlow(Exchange.ONE_YEAR)

    /**
     * In the order of Exchange.values(), so a position in this list matches that entry's position
     * in the enum.
     */
    val segmentedPickerOptions: Flow<List<String>> = flowOf(Exchange.values().map { getString(it.titleRes) })

    /**
     * The ordinal matches the picker index because segmentedPickerOptions is built in the same
     * Exchange.values() order.
     */
    val segmentedPickerSelectedIndex =
        _selectedPeriod.toSelection()

    private val summaryState =
        summaryStore.source.toStateFlow(viewModelScope)

    /**
     * Each x value is the entry's index in the history, which selectItem relies on to map a tapped
     * point back to its entry.
     */
    val chartLineData: Flow<LineData> =
        summaryState.filterNotNull().chartEntries(this).map { LineData(LineDataSet(it, "")) }

    /**
     * Emits nothing for an empty history, since maxOfOrNull and minOfOrNull return null and
     * mapNotNull drops the result.
     */
    val chartDomainRange: Flow<ClosedFloatingPointRange<Float>> =
        summaryState.filterNotNull().mapNotNull { history ->
            history.entries.maxOfOrNull { it.value }?.let { max ->
                history.entries.minOfOrNull { it.value }?.let { min ->
                    min.toFloat()..max.toFloat()
                }
            }
        }

    val showRiskTags =
        detailsStore.source.isInverse(this)

    val description =
        detailsStore.source.descriptionText()

    /**
     * Drops details that carry no recommendation, so the four rating flows below stay silent while
     * showAnalystTable is false.
     */
    private val detailsSummary: Flow<InstrumentDetailsState.Recommendation> =
        detailsStore.source.mapNotNull { it.recommendation }

    val analystRating = RecommendationTextFlow(detailsSummary, this)

    val analystRatingColor = RecommendationColorFlow(detailsSummary, this).filterNotNull()

    val analystRatingBarColor = RecommendationTintFlow(detailsSummary, this).filterNotNull()

    /**
     * Maps the recommendation to 0, 0.5 or 1 through recommendationAlpha.
     */
    val analystRatingPosition = RecommendationAlphaFlow(detailsSummary).filterNotNull()

    val instrumentType =
        detailsStore.source.typeIcon()

    val hasDetails =
        detailsStore.source.hasDetails()

    val editCapabilities =
        detailsStore.source.editCapabilities(this)

    /**
     * Emits null while the jar holds no position in this instrument, which userCanSellInstrument
     * and canEdit turn into false.
     */
    private val matchingItem = MatchingItemFlow(chartStore.source, this)

    val userCanSellInstrument =
        matchingItem.isAvailable()

    val userReturn =
        matchingItem.filterNotNull().changeText()

    val isUp =
        matchingItem.filterNotNull().isUp()

    val isDown =
        matchingItem.filterNotNull().isDown()

    val changeBackgroundColor =
        matchingItem.filterNotNull().changeBackground()

    val canEdit =
        matchingItem.canEdit()

    /**
     * Only non-null errors from loading the details reach the screen.
     */
    val isError = detailsStore.errors.filterNotNull()

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing

    // One-off events for the screen: buying or selling hands on the instrument's id.
    private val _openBuy = FlowFieldUtils.createChannel<String>()
    val buyInteractions = _openBuy

    private val _openSell = FlowFieldUtils.createChannel<String>()
    val sellInteractions = _openSell

    private val _openJar = FlowFieldUtils.createChannel<Unit>()
    val openJar = _openJar

    override val screenName: String get() = "stocks_jar_main_screen"

    // The user's holding of the instrument: its value, units, average price and return.
    val userValue: Flow<CharSequence> = matchingItem.filterNotNull().map { it.value.format(true) }
    /**
     * stripTrailingZeros with toPlainString shows 2.500 as "2.5" and 100 as "100", never in
     * exponent form.
     */
    val userQuantity: Flow<String> = matchingItem.filterNotNull().map { it.quantity.stripTrailingZeros().toPlainString() }
    /**
     * The average price is the cost basis divided by the quantity, rounded half-up to two places:
     * 100.00 over 3 units gives 33.33. A zero quantity makes the BigDecimal division throw
     * ArithmeticException.
     */
    val userAvgPrice: Flow<CharSequence> = matchingItem.filterNotNull().map {
        CurrencyAmount(it.costBasis.currency, it.costBasis.amount.divide(it.quantity, 2, java.math.RoundingMode.HALF_UP)).format(true)
    }
    /**
     * The sign of the gain: -1 for a loss, 0 for break-even, 1 for a gain.
     */
    val userReturnColor: Flow<Int> = matchingItem.filterNotNull().map { it.change().amount.signum() }

    val icon: Flow<String> = detailsStore.source.map { it.icon }
    val placeholderImage: Int get() = R.drawable.ic_stock_blk

    // The chart's placeholder shows until the chosen period's history has loaded.
    val shouldDisplayChart: Flow<Boolean> = summaryStore.resource.map { it is Resource.Loading }

    private val _descriptionExpanded = MutableStateFlow(false)
    val descriptionExpandCollapse: StateFlow<Boolean> = _descriptionExpanded

    // About the instrument: its exchange, currency, sector and industry where the API names them.
    val aboutDetails: Flow<List<Pair<String, String>>> = combine(exchange, currency, detailsStore.source) { exchange, currency, details ->
        listOfNotNull(
            getString(R.string.instrument_details_exchange) to exchange,
            getString(R.string.instrument_details_currency) to currency.code,
            details.sector?.let { getString(R.string.instrument_details_sector) to it },
            details.industry?.let { getString(R.string.instrument_details_industry) to it },
        )
    }

    /**
     * Mirrors the filter in detailsSummary, so the table shows exactly when the rating flows have
     * data.
     */
    val showAnalystTable: Flow<Boolean> = detailsStore.source.map { it.recommendation != null }

    val showSustainabilityTable: Flow<Boolean> = detailsStore.source.map { it.sustainability != null }
    val sustainabilityScore: Flow<String> = detailsStore.source.mapNotNull { it.sustainability?.band }
    /**
     * Details without sustainability data are dropped. toInt drops each score's fraction, so 7.9
     * shows as 7.
     */
    val sustainabilityDetails: Flow<List<Pair<String, String>>> = detailsStore.source.mapNotNull { it.sustainability }.map {
        listOf(
            getString(R.string.instrument_details_sustainability_ethics) to it.ethicsScore.toInt().toString(),
            getString(R.string.instrument_details_sustainability_people) to it.peopleScore.toInt().toString(),
            getString(R.string.instrument_details_sustainability_planet) to it.planetScore.toInt().toString(),
            getString(R.string.instrument_details_sustainability_community) to it.communityScore.toInt().toString(),
        )
    }

    private val _bottomSheetContentEvents = FlowFieldUtils.createChannel<InfoSheetContent>()
    val bottomSheetContentEvents = _bottomSheetContentEvents

    /** The fragment's view has started: the screen is logged as seen. */
    fun onFragmentStarted() {
        logger.log(com.minolia.douughapp.logging.Event.EventFactory.navigationEvent(screenName))
    }

    /** The price is read again each time the screen comes back. */
    fun onResume() {
        // Takes only the first details to learn the asset code, then follows the market-data flow.
        // getValue throws NoSuchElementException if a result lacks that asset code.
        priceStore.load(detailsStore.source.take(1).flatMapLatest { details ->
            instrumentRepository.getMarketData(listOf(details.assetCode), false, CachePolicy.READ_THROUGH).map { prices -> prices.map { it.getValue(details.assetCode) } }
        })
    }

    fun onDescriptionShowMorePressed() {
        _descriptionExpanded.value = !_descriptionExpanded.value
    }

    fun onInfoIconPressed() {
        _bottomSheetContentEvents.tryEmit(InfoSheetContent(
            getString(R.string.instrument_details_info_title),
            getString(R.string.instrument_details_info_description),
            getString(R.string.instrument_details_info_ok),
            "instrument_details_info",
        ))
    }

    fun onBuyButtonPressed() {
        _openBuy.tryEmit(instrumentId)
    }

    fun onSellButtonPressed() {
        _openSell.tryEmit(instrumentId)
    }

    fun onChartDisplayPeriodOptionClicked(index: Int) {
        // The index must lie within Exchange.values(), otherwise the array access throws.
        _selectedPeriod.value = Exchange.values()[index]
    }

    /** Adds the instrument to the watchlist or takes it off, then reads the watched state again. */
    fun onWatchlistIconButtonClicked() {
        // A click is ignored until the watched state has loaded once.
        val watched = indicatorVisible.value ?: return
        viewModelScope.launch {
            // Waits for the first non-null instrument before the write, because setWatching needs
            // the instrument itself rather than its id.
            val instrument = instrumentRepository.observeInstrument(instrumentId).filterNotNull().first()
            // Toggles the stored state and waits past any Loading result. Only a Success reloads
            // the watched state, so after a failure the icon keeps its old state.
            val result = instrumentRepository.setWatching(instrument, !watched).first { it !is Resource.Loading }
            if (result is Resource.Success) loadWatched()
        }
    }

    private fun loadWatched() {
        // The instrument counts as watched when any instrument in the repository's list has its
        // id.
        indicatorStore.load(instrumentRepository.getInstrumentsFlow(CachePolicy.READ_THROUGH).map { watched -> Resource.Success(watched.any { it.id == instrumentId }) })
    }

    /**
     * Each collect runs detailsList on the details flow, emitting a fresh list of key figures for
     * every details value.
     */
    class DetailsListFlow(
        private val detailsFlow: Flow<InstrumentDetailsState>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<List<Pair<String, String>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
            detailsFlow.detailsList(viewModel, collector)
        }
    }

    class RecommendationTextFlow(
        private val summary: Flow<InstrumentDetailsState.Recommendation>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            summary.collect(RecommendationTextCollector(collector, viewModel))
        }
    }

    class RecommendationColorFlow(
        private val summary: Flow<InstrumentDetailsState.Recommendation>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            summary.collect(RecommendationColorCollector(collector, viewModel))
        }
    }

    class MatchingItemFlow(
        private val jarFlow: Flow<Jar.TradingJar>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<EtfPosition?> {
        /**
         * When the jar lists more than one holding with this id, the first one wins.
         */
        override suspend fun collect(collector: FlowCollector<EtfPosition?>) {
            // The holding of this instrument, null while the jar holds none.
            jarFlow.collect { jar -> collector.emit(jar.assetHoldings.firstOrNull { it.summary.id == viewModel.instrumentId }) }
        }
    }

    class RecommendationTintFlow(
        private val summary: Flow<InstrumentDetailsState.Recommendation>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            summary.collect(RecommendationTintCollector(collector, viewModel))
        }
    }

    class RecommendationAlphaFlow(
        private val summary: Flow<InstrumentDetailsState.Recommendation>
    ) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            // The when in recommendationAlpha names BUY, HOLD and SELL without an else, so it
            // covers each recommendation, and no null is emitted.
            summary.recommendationAlpha(collector)
        }
    }

    /** Loads the details, whether the instrument is watched, the user's holding and the chosen period's history (the price loads on resume). */
    override fun onStart() {
        super.onStart()
        detailsStore.load(instrumentRepository.getInstrumentDetails(CachePolicy.CACHE_IF_PRESENT, instrumentId))
        loadWatched()
        chartStore.load(instrumentRepository.getTradingJar(CachePolicy.CACHE_IF_PRESENT))
        // flatMapLatest cancels the previous period's candle request when the period changes, so a
        // late result for an old period cannot overwrite the new one.
        summaryStore.load(_selectedPeriod.flatMapLatest { period ->
            val now = clock.instant()
            // The start is computed in the clock's zone so calendar arithmetic is used: one month
            // back from 31 March lands on the last day of February.
            val from = now.atZone(clock.zone).let {
                when (period) {
                    Exchange.ONE_WEEK -> it.minusWeeks(1)
                    Exchange.ONE_MONTH -> it.minusMonths(1)
                    Exchange.ONE_YEAR -> it.minusYears(1)
                    Exchange.FIVE_YEARS -> it.minusYears(5)
                }
            }.toInstant()
            // Requests candles from the computed start up to now, at the interval the period
            // defines.
            instrumentRepository.getCandles(instrumentId, period.interval, ComparableRange(from, now))
        })
    }

    fun selectItem(tickerCodeResId: Entry?) {
        _selectedEntry.value = tickerCodeResId?.let {
            // Uses the point's x as an index into the held history. An index outside the list, or
            // a history that has not loaded, gives null, which clears the selection.
            summaryState.value?.entries?.getOrNull(it.x.toInt())
        }
    }
}

// The price and change of an instrument as the details screen reads them from its market data.
private fun AssetData.totalValue(): CurrencyAmount = lastTradePrice
/**
 * price and lastPrice both read lastTradePrice, so changeIndicatorAmount's first two branches give
 * equal results.
 */
private val AssetData.price: CurrencyAmount get() = lastTradePrice
private val AssetData.lastPrice: CurrencyAmount get() = lastTradePrice
private val AssetData.previousClose: CurrencyAmount? get() = closePriorPrice
private val CurrencyAmount.value: BigDecimal get() = amount
private operator fun CurrencyAmount.minus(other: CurrencyAmount): CurrencyAmount = subtract(other)
private fun CurrencyAmount.format(keepZeroFraction: Boolean): CharSequence = MoneyFormatAndFieldMath.formatWithSymbol(this, keepZeroFraction)

/** The day's change as a ratio: the last trade against the prior close, else against the open; zero with neither. */
private fun AssetData.changePercent(): Float {
    // Only a positive reference counts: a zero or missing prior close falls back to the open, and
    // with neither the result is 0.
    val reference = closePriorPrice?.takeIf { it.isPositive() } ?: openPrice?.takeIf { it.isPositive() } ?: return 0f
    // The ratio is kept to six decimal places, half-up: a reference of 100 and a last trade of 105
    // give 0.050000, or 0.05.
    return lastTradePrice.amount.subtract(reference.amount).divide(reference.amount, 6, java.math.RoundingMode.HALF_UP).toFloat()
}

/**
 * Only pairs the entry's price with the given currency; no conversion takes place.
 */
private fun EtfHistory.Entry.amountIn(currency: Currency): CurrencyAmount = CurrencyAmount(currency, price)
private val EtfHistory.Entry.value: BigDecimal get() = price

/** The selected chart point's date, null while none is selected. */
private fun Flow<EtfHistory.Entry?>.dateLabel(viewModel: BaseViewModel): Flow<String?> =
    map { entry -> entry?.date?.let { java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", viewModel.context.resources.configuration.locales[0]).format(it) } }

/**
 * A null watched state maps to a null drawable, which watchlistIcon filters out.
 */
private fun Flow<Boolean?>.favoriteIcon(viewModel: BaseViewModel): Flow<android.graphics.drawable.Drawable?> =
    map { watched -> watched?.let { viewModel.getDrawable(if (it) R.drawable.ic_stock_heart_filled else R.drawable.ic_stock_heart) } }

private fun Flow<InstrumentDetailsState>.exchangeName(viewModel: BaseViewModel): Flow<String> = map { it.exchangeRegion }
private fun Flow<InstrumentDetailsState>.currency(): Flow<Currency> = map { it.exchangeCurrency }
private fun Flow<InstrumentDetailsState>.assetCode(): Flow<String> = map { it.assetCode }
private val InstrumentDetailsState.title: String get() = displayName
private fun Flow<InstrumentDetailsState>.descriptionText(): Flow<String> = map { it.description }
private fun Flow<InstrumentDetailsState>.hasDetails(): Flow<Boolean> = map { it.description.isNotBlank() }

/** Inverse and leveraged funds carry risk tags. */
private fun Flow<InstrumentDetailsState>.isInverse(viewModel: BaseViewModel): Flow<Boolean> =
    map { state -> listOf("inverse", "leveraged").any { state.name.contains(it, ignoreCase = true) || state.instrumentType.contains(it, ignoreCase = true) } }

/**
 * Any type containing "etf" in any case, such as "ETF", gets the ETF icon; every other type gets
 * the default stock icon.
 */
private fun Flow<InstrumentDetailsState>.typeIcon(): Flow<Int> =
    map { if (it.instrumentType.contains("etf", ignoreCase = true)) R.drawable.ic_stock_cetf else R.drawable.ic_stock_blk }

/** Only an active instrument can be bought or sold. */
private fun Flow<InstrumentDetailsState>.editCapabilities(viewModel: BaseViewModel): Flow<Boolean> = map { it.status.equals("active", ignoreCase = true) }

/** The key numbers, a dash where the API gives none. */
private suspend fun Flow<InstrumentDetailsState>.detailsList(viewModel: BaseViewModel, collector: FlowCollector<List<Pair<String, String>>>) =
    collect { state ->
        fun money(amount: CurrencyAmount?) = amount?.let { MoneyFormatAndFieldMath.formatWithSymbol(it, true).toString() } ?: "-"
        // Eight rows in fixed order. Money, volume and P/E each show "-" when the value is null.
        collector.emit(listOf(
            viewModel.getString(R.string.instrument_details_open) to money(state.openPrice),
            viewModel.getString(R.string.instrument_details_high) to money(state.highPrice),
            viewModel.getString(R.string.instrument_details_low) to money(state.lowPrice),
            viewModel.getString(R.string.instrument_details_volume) to (state.cumulativeVolume?.let { NumberFormatter.format(it) } ?: "-"),
            viewModel.getString(R.string.instrument_details_52_week_high) to money(state.fiftyTwoWeekHighPrice),
            viewModel.getString(R.string.instrument_details_52_week_low) to money(state.fiftyTwoWeekLowPrice),
            viewModel.getString(R.string.instrument_details_market_cap) to money(state.marketCap),
            viewModel.getString(R.string.instrument_details_pe_ratio) to (state.peRatio?.toString() ?: "-"),
        ))
    }

/** The recommendation as a position on the rating bar: sell at the start, hold in the middle, buy at the end. */
private suspend fun Flow<InstrumentDetailsState.Recommendation>.recommendationAlpha(collector: FlowCollector<Float?>) =
    collect { collector.emit(when (it) { InstrumentDetailsState.Recommendation.BUY -> 1f; InstrumentDetailsState.Recommendation.HOLD -> 0.5f; InstrumentDetailsState.Recommendation.SELL -> 0f }) }

/**
 * The selected period becomes the index of its enum constant.
 */
private fun Flow<Exchange>.toSelection(): Flow<Int> = map { it.ordinal }

/**
 * The x value is the entry's position and the y value is its price, both as floats for the chart.
 */
private fun Flow<EtfHistory>.chartEntries(viewModel: BaseViewModel): Flow<List<Entry>> =
    map { history -> history.entries.mapIndexed { index, entry -> Entry(index.toFloat(), entry.price.toFloat()) } }

// The user's holding of the instrument: its gain or loss against what it cost.
private fun Flow<EtfPosition?>.isAvailable(): Flow<Boolean> = map { it != null }
/**
 * The same test as isAvailable: a holding must exist before the holding can be edited.
 */
private fun Flow<EtfPosition?>.canEdit(): Flow<Boolean> = map { it != null }
/**
 * Gain or loss is the current value minus the cost basis, so a value of 120 against a cost of 100
 * gives 20.
 */
private fun EtfPosition.change(): CurrencyAmount = value.subtract(costBasis)
private fun Flow<EtfPosition>.changeText(): Flow<CharSequence> = map { MoneyFormatAndFieldMath.formatSignedPrefix(it.change(), true) }
private fun Flow<EtfPosition>.isUp(): Flow<Boolean> = map { it.change().isPositive() }
private fun Flow<EtfPosition>.isDown(): Flow<Boolean> = map { it.change().isNegative() }
/**
 * Only a negative change turns red; break-even stays green, although isUp and isDown are both
 * false then.
 */
private fun Flow<EtfPosition>.changeBackground(): Flow<Int> = map { if (it.change().isNegative()) R.color.primary_red_10 else R.color.primary_green_10 }
