package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import coil.ImageLoader

class InstrumentDetailsViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val instrumentId: String,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    private val chartStore = StateHolder<Jar.TradingJar>(viewModelScope)
    private val detailsStore = StateHolder<InstrumentDetailsState>(viewModelScope)
    private val priceStore = StateHolder<AssetData>(viewModelScope)
    private val indicatorStore = StateHolder<Boolean>(viewModelScope)
    private val summaryStore = StateHolder<EtfHistory>(viewModelScope)

    // True while the details are loading and nothing has been loaded yet.
    val isLoading: Flow<Boolean> =
        detailsStore.resource.map { it is Resource.Loading && it.data == null }

    /**
     * Counts as loading only before any price exists, so a reload that still holds earlier data
     * does not hide the change indicator.
     */
    private val isPriceLoading: Flow<Boolean> =
        priceStore.resource.map { it is Resource.Loading && it.data == null }

    val summary: StateFlow<EtfHistory?> = summaryStore.source.toStateFlow(viewModelScope)

    private val indicatorVisible =
        indicatorStore.source.toStateFlow(viewModelScope)

    val favoriteIcon = indicatorVisible.favoriteIcon(this).filterNotNull()

    private val _pendingEntry = MutableStateFlow<EtfHistory.Entry?>(null)
    private val _selectedEntry: MutableStateFlow<EtfHistory.Entry?> = MutableStateFlow(null)

    private val exchange =
        detailsStore.source.exchangeName(this)

    val currency =
        detailsStore.source.currency()

    val assetCode =
        detailsStore.source.assetCode()

    // Price of the selected chart entry if there is one, otherwise the current total value.
    val price = combine(
        priceStore.source,
        _selectedEntry
    ) { data: AssetData, entry: EtfHistory.Entry? ->
        val amount = data.totalValue()
        (if (entry != null) entry.amountIn(amount.currency) else amount).format(true)
    }

    val updatedAt =
        _selectedEntry.dateLabel(this)

    /**
     * Shown only once a price is loaded and while updatedAt is null.
     */
    val changeIndicatorVisible = combine(
        isPriceLoading,
        updatedAt
    ) { loading, date -> !loading && date == null }

    /**
     * Keeps only the direction of the change: -2.5 percent gives -1, 0 gives 0, and 4 percent
     * gives 1.
     */
    val changeSign: Flow<Int> =
        priceStore.source.map { Math.signum(it.changePercent()).toInt() }

    // Change amount: last price against previous close, else price against previous close,
    // else price against open, followed by the change in percent.
    val label: Flow<String> =
        priceStore.source.map { data ->
            val previousClose = data.previousClose
            val lastPrice = data.lastPrice
            val openPrice = data.openPrice
            // Each branch needs its reference price above zero, so a zero or missing value falls
            // through to the next choice instead of giving a change against nothing; the first
            // branch also needs a positive last price.
            val change = if (lastPrice != null && previousClose != null &&
                lastPrice.value > BigDecimal.ZERO && previousClose.value > BigDecimal.ZERO
            ) {
                lastPrice.minus(previousClose)
            } else if (previousClose != null && previousClose.value > BigDecimal.ZERO) {
                data.price.minus(previousClose)
            } else if (openPrice != null && openPrice.value > BigDecimal.ZERO) {
                data.price.minus(openPrice)
            } else {
                // With no usable reference price there is no change amount, and the percent is
                // still shown after it.
                null
            }
            val text = change?.format(false)
            "$text (${NumberFormatter.format(data.changePercent(), 0, 6)})"
        }

    val instrumentTitle: Flow<String> =
        detailsStore.source.map { it.title }

    val instrumentDetails =
        DetailsListFlow(detailsStore.source, this)

    /**
     * The chart starts on one year until another period is chosen.
     */
    private val _selectedPeriod = MutableStateFlow(Exchange.ONE_YEAR)

    /**
     * Built on first access in the order of Exchange.values(), so a position in this list matches
     * that entry's position in the enum.
     */
    val periods by lazy { Exchange.values().map { getString(it.titleRes) } }

    val selection =
        _selectedPeriod.toSelection()

    private val summaryState =
        summaryStore.source.toStateFlow(viewModelScope)

    val chartEntries =
        summaryState.filterNotNull().chartEntries(this)

    /**
     * An empty entry list gives no min or max, so mapNotNull emits nothing and the last range
     * stays in place. Entry values 3, 7 and 5 give 3.0..7.0.
     */
    val chartRange: Flow<ClosedFloatingPointRange<Float>> =
        summaryState.filterNotNull().mapNotNull { history ->
            history.entries.maxOfOrNull { it.value }?.let { max ->
                history.entries.minOfOrNull { it.value }?.let { min ->
                    min.toFloat()..max.toFloat()
                }
            }
        }

    val showRiskTags =
        detailsStore.source.isInverse(this)

    val instrumentDescription =
        detailsStore.source.descriptionText()

    private val detailsSummary: Flow<InstrumentDetailsState.Recommendation> =
        detailsStore.source.mapNotNull { it.recommendation }

    val recommendationText = RecommendationTextFlow(detailsSummary, this)

    val recommendationColor = RecommendationColorFlow(detailsSummary, this)

    val recommendationTint = RecommendationTintFlow(detailsSummary, this)

    val recommendationAlpha = RecommendationAlphaFlow(detailsSummary)

    val instrumentType =
        detailsStore.source.typeIcon()

    val hasDetails =
        detailsStore.source.hasDetails()

    val editCapabilities =
        detailsStore.source.editCapabilities(this)

    private val matchingItem = MatchingItemFlow(chartStore.source, this)

    val hasMatchingItem =
        matchingItem.isAvailable()

    val changeText =
        matchingItem.filterNotNull().changeText()

    val isUp =
        matchingItem.filterNotNull().isUp()

    val isDown =
        matchingItem.filterNotNull().isDown()

    val changeBackgroundColor =
        matchingItem.filterNotNull().changeBackground()

    val canEdit =
        matchingItem.canEdit()

    val errorMessages = detailsStore.errors.filterNotNull()

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing

    // One-off events for the screen.
    private val _openBuy = FlowFieldUtils.createChannel<Unit>()
    val openBuy = _openBuy

    private val _openSell = FlowFieldUtils.createChannel<Unit>()
    val openSell = _openSell

    private val _openJar = FlowFieldUtils.createChannel<Unit>()
    val openJar = _openJar

    override val screenName: String get() = "stocks_jar_main_screen"

    /**
     * Each collection runs detailsList again for that collector; nothing is shared between
     * collectors.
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

    /**
     * A collector may receive null; the public flows that need an item apply filterNotNull, while
     * hasMatchingItem and canEdit read the nullable stream.
     */
    class MatchingItemFlow(
        private val jarFlow: Flow<Jar.TradingJar>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<EtfPosition?> {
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
            summary.recommendationAlpha(collector)
        }
    }

    /** Loads the details, the price, whether the instrument is watched, the user's holding and the chosen period's history. */
    override fun onStart() {
        super.onStart()
        detailsStore.load(instrumentRepository.getInstrumentDetails(CachePolicy.CACHE_IF_PRESENT, instrumentId))
        priceStore.load(detailsStore.source.take(1).flatMapLatest { details ->
            instrumentRepository.getMarketData(listOf(details.assetCode), false, CachePolicy.READ_THROUGH).map { prices -> prices.map { it.getValue(details.assetCode) } }
        })
        indicatorStore.load(instrumentRepository.getInstrumentsFlow(CachePolicy.READ_THROUGH).map { watched -> Resource.Success(watched.any { it.id == instrumentId }) })
        chartStore.load(instrumentRepository.getTradingJar(CachePolicy.CACHE_IF_PRESENT))
        summaryStore.load(_selectedPeriod.flatMapLatest { period ->
            val now = clock.instant()
            val from = now.atZone(clock.zone).let {
                when (period) {
                    Exchange.ONE_WEEK -> it.minusWeeks(1)
                    Exchange.ONE_MONTH -> it.minusMonths(1)
                    Exchange.ONE_YEAR -> it.minusYears(1)
                    Exchange.FIVE_YEARS -> it.minusYears(5)
                }
            }.toInstant()
            instrumentRepository.getCandles(instrumentId, period.interval, ComparableRange(from, now))
        })
    }

    fun selectItem(tickerCodeResId: Entry?) {
        _selectedEntry.value = tickerCodeResId?.let {
            // The index is cut to Int before lookup. An index past the end, no loaded summary or a
            // null argument all set the selection to null, so price falls back to the current
            // total value.
            summaryState.value?.entries?.getOrNull(it.x.toInt())
        }
    }
}

// The price and change of an instrument as the details screen reads them from its market data.
private fun AssetData.totalValue(): CurrencyAmount = lastTradePrice
private val AssetData.price: CurrencyAmount get() = lastTradePrice
private val AssetData.lastPrice: CurrencyAmount get() = lastTradePrice
private val AssetData.previousClose: CurrencyAmount? get() = closePriorPrice
private val CurrencyAmount.value: BigDecimal get() = amount
private operator fun CurrencyAmount.minus(other: CurrencyAmount): CurrencyAmount = subtract(other)
private fun CurrencyAmount.format(keepZeroFraction: Boolean): CharSequence = MoneyFormatAndFieldMath.formatWithSymbol(this, keepZeroFraction)

/** The day's change as a ratio: the last trade against the prior close, else against the open; zero with neither. */
private fun AssetData.changePercent(): Float {
    val reference = closePriorPrice?.takeIf { it.isPositive() } ?: openPrice?.takeIf { it.isPositive() } ?: return 0f
    return lastTradePrice.amount.subtract(reference.amount).divide(reference.amount, 6, java.math.RoundingMode.HALF_UP).toFloat()
}

private fun EtfHistory.Entry.amountIn(currency: Currency): CurrencyAmount = CurrencyAmount(currency, price)
private val EtfHistory.Entry.value: BigDecimal get() = price

/** The selected chart point's date, null while none is selected. */
private fun Flow<EtfHistory.Entry?>.dateLabel(viewModel: BaseViewModel): Flow<String?> =
    map { entry -> entry?.date?.let { java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", viewModel.context.resources.configuration.locales[0]).format(it) } }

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

private fun Flow<InstrumentDetailsState>.typeIcon(): Flow<Int> =
    map { if (it.instrumentType.contains("etf", ignoreCase = true)) R.drawable.ic_stock_cetf else R.drawable.ic_stock_blk }

/** Only an active instrument can be bought or sold. */
private fun Flow<InstrumentDetailsState>.editCapabilities(viewModel: BaseViewModel): Flow<Boolean> = map { it.status.equals("active", ignoreCase = true) }

/** The key numbers, a dash where the API gives none. */
private suspend fun Flow<InstrumentDetailsState>.detailsList(viewModel: BaseViewModel, collector: FlowCollector<List<Pair<String, String>>>) =
    collect { state ->
        fun money(amount: CurrencyAmount?) = amount?.let { MoneyFormatAndFieldMath.formatWithSymbol(it, true).toString() } ?: "-"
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

private fun Flow<Exchange>.toSelection(): Flow<Int> = map { it.ordinal }

private fun Flow<EtfHistory>.chartEntries(viewModel: BaseViewModel): Flow<List<Entry>> =
    map { history -> history.entries.mapIndexed { index, entry -> Entry(index.toFloat(), entry.price.toFloat()) } }

// The user's holding of the instrument: its gain or loss against what it cost.
private fun Flow<EtfPosition?>.isAvailable(): Flow<Boolean> = map { it != null }
private fun Flow<EtfPosition?>.canEdit(): Flow<Boolean> = map { it != null }
private fun EtfPosition.change(): CurrencyAmount = value.subtract(costBasis)
private fun Flow<EtfPosition>.changeText(): Flow<CharSequence> = map { MoneyFormatAndFieldMath.formatSignedPrefix(it.change(), true) }
private fun Flow<EtfPosition>.isUp(): Flow<Boolean> = map { it.change().isPositive() }
private fun Flow<EtfPosition>.isDown(): Flow<Boolean> = map { it.change().isNegative() }
private fun Flow<EtfPosition>.changeBackground(): Flow<Int> = map { if (it.change().isNegative()) R.color.primary_red_10 else R.color.primary_green_10 }
