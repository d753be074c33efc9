/*
 * Drives a stocks explore screen. While the screen is started, a loop polls one exchange's hours
 * and the clock, and both feed a countdown text to the market's next close or open.
 * loadInstruments fills the categories, the quotes and a map of two sections. Each section is cut
 * to three items and mapped with the current sort option. Click handlers log or emit one-shot
 * events the screen collects. Polling runs only between onStart and onStop. The sections stay
 * empty until loadInstruments has run.
 */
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import coil.ImageLoader

class ExploreStocksViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentRepository: InstrumentRepository,
    private val timeProvider: TypedSupplier,
    val sharedPreferences: SharedPreferences,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() {
        return "stocks_jar_explore_screen"
    }

    // Market open/close status
    private var pollingJob: Job? = null
    private val marketStatus = MutableStateFlow<ExchangeInfo?>(null)
    private val currentTime = MutableStateFlow<LocalDateTime?>(null)
    /**
     * Emits nothing until the first poll has set both the hours and the time, then re-emits
     * whenever either changes. While open, it counts down to endTime. For example, at 15:58 with
     * endTime 16:00 the duration is two minutes. A null font from FontLoader makes checkNotNull
     * throw IllegalStateException.
     */
    val marketOpenClose: Flow<CharSequence> = combine(marketStatus.filterNotNull(), currentTime.filterNotNull()) { status, currentTime ->
        if (status.isOpen(currentTime)) {
            val duration = Duration.between(currentTime, status.endTime)
            TextUtils.expandTemplate(
                getStringRes(R.string.explore_stocks_market_close),
                ExchangeInfo.formatDuration(duration).withTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, getCurrentContext())))
            )
        } else {
            val duration = Duration.between(currentTime, status.startTime)
            TextUtils.expandTemplate(
                getStringRes(R.string.explore_stocks_market_open),
                ExchangeInfo.formatDuration(duration).withTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, getCurrentContext())))
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Refreshes the market status and the current time every two seconds
        val job = viewModelScope.launch {
            while (isActive) {
                val now = timeProvider.getTokenDetails()
                // The cached hours serve until their next opening or closing has passed.
                val known = marketStatus.value
                // With hours known as 09:30 to 16:00 and now at 10:00, now is not before 09:30, so
                // the call reads through. On the first pass no hours are known, so a cached value
                // may serve.
                val policy = if (known != null && !now.isBefore(minOf(known.startTime, known.endTime))) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
                // Waits for the first non-loading result. If it has no data, the previous hours
                // stay and only the time advances.
                instrumentRepository.getExchangeInfo(policy, MARKET_EXCHANGE).first { it !is Resource.Loading }.data?.let { marketStatus.value = it }
                currentTime.value = now
                delay(2000)
            }
        }
        // Any loop from an earlier onStart is cancelled, so repeated starts without a stop keep a
        // single poller.
        pollingJob?.cancel()
        pollingJob = job
    }

    override fun onStop() {
        super.onStop()
        pollingJob?.cancel()
        pollingJob = null
    }

    val expandedState = MutableValue(true)

    /**
     * Filled by loadInstruments from the repository's categories.
     */
    val instrumentsState = StateHolder<List<AssetCategory>>(viewModelScope)
    val instrumentsFlow = instrumentsState.source.map {
        // Only the first four categories are shown; shorter lists pass through unchanged.
        it.take(4).map { category ->
            CategoryItem(category.id, category.name, AccountDescriptor(null, category.imageUrl))
        }
    }

    val categoryLists = MutableStateFlow<Map<InstrumentCategory, List<FeaturedEtfSummary>>>(emptyMap())

    val quotesState = StateHolder<Map<String, AssetData>>(viewModelScope)
    /**
     * Starts from the name saved by onItemOptionSelected, or DAY_PERFORMANCE if none is stored. A
     * stored name matching no constant makes valueOf throw IllegalArgumentException.
     */
    val sortOption = MutableStateFlow(
        sharedPreferences
            .getString("list_option_instruments", null)
            ?.let {
                SortOption.valueOf(it)
            }
            ?: SortOption.DAY_PERFORMANCE
    )
    val sortTitle = sortOption.map { op -> op.getTitle(getCurrentContext()) }

    /**
     * Recomputes on any change to the section, the quotes or the sort. Before any quotes have
     * arrived, SortOption.LOADING is passed instead of the chosen option. An instrument with no
     * quote is mapped with null.
     */
    val mostTradedItems = combine(MostTradedFlow(categoryLists), quotesState.resource, sortOption) { instruments, quotes, sortOption ->
        val quotesData = quotes.data
        val sortOption = if (quotes is Resource.Loading && quotesData == null) { SortOption.LOADING } else { sortOption }
        instruments
            .map { InstrumentMapper.map(getCurrentContext(), it, quotesData?.get(it.assetCode), sortOption) }
    }
    /**
     * Works like mostTradedItems, over the movers section.
     */
    val dailyMovers = combine(MoversFlow(categoryLists), quotesState.resource, sortOption) { instruments, quotes, sortOption ->
        val quotesData = quotes.data
        val sortOption = if (quotes is Resource.Loading && quotesData == null) { SortOption.LOADING } else { sortOption }
        instruments
            .map { InstrumentMapper.map(getCurrentContext(), it, quotesData?.get(it.assetCode), sortOption) }
    }

    /** The explore sections: most traded and the day's movers. */
    enum class InstrumentCategory { MOST_TRADED, MOVERS }

    /**
     * Collects the backing StateFlow, so it never completes by itself. It first emits an empty
     * list, because categoryLists starts as an empty map.
     */
    class MostTradedFlow(private val source: StateFlow<Map<InstrumentCategory, List<FeaturedEtfSummary>>>) : Flow<List<FeaturedEtfSummary>> {
        override suspend fun collect(collector: FlowCollector<List<FeaturedEtfSummary>>) {
            source.collect { instruments ->
                val newValue = (instruments[InstrumentCategory.MOST_TRADED] ?: listOf()).take(3)
                collector.emit(newValue)
            }
        }
    }

    /**
     * Works like MostTradedFlow, over the MOVERS key.
     */
    class MoversFlow(private val source: StateFlow<Map<InstrumentCategory, List<FeaturedEtfSummary>>>) : Flow<List<FeaturedEtfSummary>> {
        override suspend fun collect(collector: FlowCollector<List<FeaturedEtfSummary>>) {
            source.collect { instruments ->
                val newValue = (instruments[InstrumentCategory.MOVERS] ?: listOf()).take(3)
                collector.emit(newValue)
            }
        }
    }

    /**
     * Loads the categories, the instruments with their quotes, and the sections: most traded in
     * the server's order (it sends no volumes), movers by the size of their change on the day.
     */
    suspend fun loadInstruments() {
        // The categories load first. If the filtered instruments come back without data, the
        // method returns, leaving the quotes and sections as they were.
        instrumentsState.load(instrumentRepository.getCategories())
        val instruments = instrumentRepository.observeFilteredInstruments(false).first { it !is Resource.Loading }.data ?: return
        quotesState.load(instrumentRepository.getMarketData(instruments.map { it.assetCode }, false, CachePolicy.READ_THROUGH))
        // Waits for the quotes to settle. A failed load gives an empty map, so every mover then
        // has a null change.
        val quotes = quotesState.resource.first { it !is Resource.Loading }.data.orEmpty()
        categoryLists.value = mapOf(
            InstrumentCategory.MOST_TRADED to instruments,
            InstrumentCategory.MOVERS to instruments.sortedByDescending { quotes[it.assetCode]?.let(InstrumentMapper::dayChange)?.abs() },
        )
    }

    // true logs the ETF list event, false the company list event
    fun toggleViewAll(viewAll: Boolean) {
        if (viewAll) {
            logger.log(EventFactory.clickEvent("view-all-etfs"))
        } else {
            logger.log(EventFactory.clickEvent("view-all-companies"))
        }
        viewAllState.tryEmit(viewAll)
    }

    fun onSeeAllCompanies() = toggleViewAll(false)

    fun onSeeAllETFs() = toggleViewAll(true)

    /**
     * The category id goes out on etfsExpanded. onInstrumentClicked below sends its id on
     * sectorsExpanded.
     */
    fun onCategoryClicked(categoryId: String) {
        etfsExpanded.tryEmit(categoryId)
    }

    fun onInstrumentClicked(instrumentId: String) {
        sectorsExpanded.tryEmit(instrumentId)
    }

    fun onSeeAllCategories() {
        gainersExpanded.tryEmit(Unit)
    }

    /** Each "see all" link of the instrument sections opens its insight's list. */
    fun onSeeMostTraded() {
        moversExpanded.tryEmit(InsightType.MOST_TRADED)
    }

    fun onSeeMovers() {
        moversExpanded.tryEmit(InsightType.MOVERS)
    }

    /** The sort button moves to the next option; the choice is kept for the next visit. */
    fun onItemOptionSelected() {
        val options = SortOption.values().filter { it != SortOption.LOADING }
        // Options keep their declaration order without LOADING, and the index wraps. With three
        // options, the last one at index 2 goes to (2+1)%3 = 0. If the current value is LOADING,
        // indexOf gives -1, so the first option is chosen.
        val next = options[(options.indexOf(sortOption.value) + 1) % options.size]
        // apply writes the preference to disk in the background, while the in-memory value changes
        // at once.
        sharedPreferences.edit().putString("list_option_instruments", next.name).apply()
        sortOption.value = next
    }

    /**
     * Each *Flow value below is the same object as the field just above it.
     */
    val moversExpanded = eventFlow<InsightType>()
    val moversExpandedFlow = moversExpanded

    val etfsExpanded = eventFlow<String>()
    val etfsExpandedFlow = etfsExpanded

    val gainersExpanded = eventFlow<Unit>()
    val gainersExpandedFlow = gainersExpanded

    val sectorsExpanded = eventFlow<String>()
    val sectorsExpandedFlow = sectorsExpanded

    val viewAllState = eventFlow<Boolean>()
    val viewAllStateFlow = viewAllState

    companion object {
        /** The market whose hours the tab shows (the US exchanges share them). */
        const val MARKET_EXCHANGE = "NYSE"
    }
}

/** The text with [typeface] over its whole length. */
private fun CharSequence.withTypefaceSpan(typeface: Typeface): CharSequence =
    SpannableString(this).apply { setSpan(TypefaceSpan(typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
