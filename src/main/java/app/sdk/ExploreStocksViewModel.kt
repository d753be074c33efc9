package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event.EventFactory
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import coil.ImageLoader

class ExploreStocksViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val timeProvider: Timestamp,
    private val sharedPreferences: SharedPreferences,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() {
        return "stocks_jar_explore_screen"
    }

    // Market open/close status
    private var pollingJob: Job? = null
    private val marketStatus = StateHolder<MarketStatus>(viewModelScope)
    private val currentTime = StateHolder<LocalDateTime>(viewModelScope)
    /**
     * Recomputes whenever either the market status or the current time changes. The duration in
     * the template is styled with the loaded font, and checkNotNull throws if the font fails to
     * load.
     */
    val marketOpenClose = CombinedFlow(marketStatus.source, currentTime.source) { status, currentTime ->
        if (status.isMarketClosed(currentTime)) {
            val duration = Duration.between(currentTime, status.closeTime)
            TextUtils.expandTemplate(
                getStringRes(R.string.explore_stocks_market_close),
                MarketStatus.formatDuration(duration).withTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, getCurrentContext())))
            )
        } else {
            val duration = Duration.between(currentTime, status.openTime)
            TextUtils.expandTemplate(
                getStringRes(R.string.explore_stocks_market_open),
                MarketStatus.formatDuration(duration).withTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, getCurrentContext())))
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Refreshes the market status and the current time every two seconds
        val job = viewModelScope.launch {
            while (isActive) {
                marketStatus.value = instrumentRepository.getMarketStatus()
                currentTime.value = timeProvider.getTokenDetails()
                // The 2000 ms delay makes the countdown update about every two seconds. It stops
                // once the job is cancelled in onStop.
                delay(2000)
            }
        }
        pollingJob?.cancel()
        pollingJob = job
    }

    override fun onStop() {
        super.onStop()
        pollingJob?.cancel()
        pollingJob = null
    }

    val expandedState = MutableValue(true)

    val instrumentsState = StateHolder<List<InstrumentSummary>>(viewModelScope)
    val instrumentsFlow = instrumentsState.source.map {
        // Only the first four instruments are shown; shorter lists pass through unchanged.
        it.take(4).map { instrument ->
            InstrumentItem(
                id = instrument.id,
                name = instrument.name,
                icon = instrument.logo.toImageDescriptor()
            )
        }
    }

    val categoryLists = StateHolder<Map<InstrumentCategory, List<FeaturedEtfSummary>>>(viewModelScope)

    val quotesState = StateHolder<Map<String, AssetData>>(viewModelScope)
    val sortOption = MutableStateFlow(
        sharedPreferences
            .getString("list_option_instruments", null)
            ?.let {
                // valueOf throws IllegalArgumentException if the stored string matches no
                // SortOption constant.
                SortOption.valueOf(it)
            }
            ?: SortOption.DAY_PERFORMANCE
    )
    val sortTitle = sortOption.map { op -> op.getTitle(getCurrentContext()) }

    val mostTraded = combine(MostTradedFlow(categoryLists.source), quotesState.resultSource, sortOption) { instruments, quotes, sortOption ->
        val quotesData = quotes.data
        // LOADING is used only while the first quotes load. During a refresh, earlier data stays
        // sorted by the chosen option.
        val sortOption = if (quotes is Resource.Loading && quotesData == null) { SortOption.LOADING } else { sortOption }
        instruments
            .map { InstrumentMapper.map(getCurrentContext(), it, quotesData?.get(it.symbol), sortOption) }
    }
    val dailyMovers = combine(MoversFlow(categoryLists.source), quotesState.resultSource, sortOption) { instruments, quotes, sortOption ->
        val quotesData = quotes.data
        val sortOption = if (quotes is Resource.Loading && quotesData == null) { SortOption.LOADING } else { sortOption }
        instruments
            .map { InstrumentMapper.map(getCurrentContext(), it, quotesData?.get(it.symbol), sortOption) }
    }

    /**
     * Each collector runs its own collection of source and gets the first three MOST_TRADED
     * entries per emission. A missing category emits an empty list.
     */
    class MostTradedFlow(private val source: StateFlow<Map<InstrumentCategory, List<FeaturedEtfSummary>>>) : Flow<List<FeaturedEtfSummary>> {
        override suspend fun collect(collector: FlowCollector<List<FeaturedEtfSummary>>) {
            source.collect { instruments ->
                val newValue = (instruments[InstrumentCategory.MOST_TRADED] ?: listOf()).take(3)
                collector.emit(newValue)
            }
        }
    }

    class MoversFlow(private val source: StateFlow<Map<InstrumentCategory, List<FeaturedEtfSummary>>>) : Flow<List<FeaturedEtfSummary>> {
        override suspend fun collect(collector: FlowCollector<List<FeaturedEtfSummary>>) {
            source.collect { instruments ->
                val newValue = (instruments[InstrumentCategory.MOVERS] ?: listOf()).take(3)
                collector.emit(newValue)
            }
        }
    }

    // true logs the ETF list event, false the company list event
    fun toggleViewAll(viewAll: Boolean) {
        if (viewAll) {
            analytics.track(EventFactory.clickEvent("view-all-etfs"))
        } else {
            analytics.track(EventFactory.clickEvent("view-all-companies"))
        }
        // On a channel created without a capacity, trySend delivers only if a receiver is already
        // waiting; otherwise the value is dropped.
        viewAllState.trySend(viewAll)
    }

    val mostTradedExpanded = Channel<Unit?>()
    val mostTradedExpandedFlow = mostTradedExpanded

    val moversExpanded = Channel<Unit?>()
    val moversExpandedFlow = moversExpanded

    val etfsExpanded = Channel<Unit?>()
    val etfsExpandedFlow = etfsExpanded

    val gainersExpanded = Channel<Unit?>()
    val gainersExpandedFlow = gainersExpanded

    val losersExpanded = Channel<Unit?>()
    val losersExpandedFlow = losersExpanded

    val sectorsExpanded = Channel<Unit>()
    val sectorsExpandedFlow = sectorsExpanded

    val viewAllState = Channel<Boolean>()
    val viewAllStateFlow = viewAllState

}
