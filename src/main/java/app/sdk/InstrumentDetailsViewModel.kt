package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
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
        detailsStore.resultSource.map { it is LoadState.Loading && it.data == null }

    /**
     * Counts as loading only before any price exists, so a reload that still holds earlier data
     * does not hide the change indicator.
     */
    private val isPriceLoading: Flow<Boolean> =
        priceStore.resultSource.map { it is LoadState.Loading && it.data == null }

    val summary: StateFlow<EtfHistory?> = summaryStore.stateFlow

    private val indicatorVisible =
        indicatorStore.source.asStateFlow(viewModelScope)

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
            "$text (${Formatters.formatPercent(data.changePercent(), 0, 6)})"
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
        summaryStore.source.asStateFlow(viewModelScope)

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

    private val detailsSummary: Flow<InstrumentDetailsState.Summary> =
        detailsStore.source.mapNotNull { it.summary }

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

    val errorMessages = errorEvents(detailsStore.errors, this, logger)

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing

    // One-off events for the screen.
    private val _openBuy = singleEvent()
    val openBuy = _openBuy

    private val _openSell = singleEvent()
    val openSell = _openSell

    private val _openJar = singleEvent()
    val openJar = _openJar

    override val screenName: String get() = "stocks_jar_main_screen"

    /**
     * Each collection runs detailsList again for that collector; nothing is shared between
     * collectors.
     */
    class DetailsListFlow(
        private val detailsFlow: Flow<InstrumentDetailsState>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<List<Pair<String, Price>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, Price>>>) {
            detailsFlow.detailsList(viewModel, collector)
        }
    }

    class RecommendationTextFlow(
        private val summary: Flow<InstrumentDetailsState.Summary>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            summary.recommendationText(viewModel, collector)
        }
    }

    class RecommendationColorFlow(
        private val summary: Flow<InstrumentDetailsState.Summary>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            summary.recommendationColor(viewModel, collector)
        }
    }

    /**
     * A collector may receive null; the public flows that need an item apply filterNotNull, while
     * hasMatchingItem and canEdit read the nullable stream.
     */
    class MatchingItemFlow(
        private val jarFlow: Flow<Jars.TradingJar>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<Jars.TradingJar?> {
        override suspend fun collect(collector: FlowCollector<Jars.TradingJar?>) {
            jarFlow.matchingItem(viewModel, collector)
        }
    }

    class RecommendationTintFlow(
        private val summary: Flow<InstrumentDetailsState.Summary>,
        private val viewModel: InstrumentDetailsViewModel
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            summary.recommendationTint(viewModel, collector)
        }
    }

    class RecommendationAlphaFlow(
        private val summary: Flow<InstrumentDetailsState.Summary>
    ) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            summary.recommendationAlpha(collector)
        }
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
