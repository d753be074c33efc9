/*
 * Runs the screen where a user pages through featured ETFs grouped by category and confirms one as
 * their choice. onStart feeds four state holders from the repositories. The ETF list becomes
 * sorted pages, and selectedPageState picks the shown page. That page's ETF drives most of the
 * text, pie and breakdown flows, its instrument lookup, its provider type and its price history,
 * which is fetched only once the matching instrument has arrived. Taps log a click event and post
 * one-off events for the screen to collect. Each nested Flow and FlowCollector pair turns every
 * upstream value into one UI value.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import app.sdk.EtfProvider.EtfProviderEntry
import app.sdk.EtfProvider.EtfProviderType
import coil.ImageLoader
import com.minolia.douughapp.R
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FeaturedEtfSelectionViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val featuredEtfRepository: ItemRepository,
    private val instrumentRepository: InstrumentRepository,
    private val remoteConfigManager: ItemSource,
    private val sharedPreferences: SharedPreferences,
    private val settingsRepository: SettingsRepository,
    private val featureFlagManager: FlagStore,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** What the selection screen hands on when an ETF is chosen: its asset code and instrument id. */
    data class SelectEtf(val assetCode: String, val instrumentId: String)

    /** Whether the base portfolio (everest) may be chosen: its category and page show only then. */
    val isEverestSelectable: Boolean = featureFlagManager.isFlagEnabled(FeatureFlag.IS_EVEREST_SELECTABLE)

    /** The category picker's options, in page order. */
    val categories: Lazy<List<FeaturedEtf.Category>> = lazy {
        /**
         * values() keeps the enum's declaration order, so pages sorted by category line up with
         * this list. With the flag off only CORE is dropped.
         */
        FeaturedEtf.Category.values().filter { isEverestSelectable || it != FeaturedEtf.Category.CORE }
    }

    /**
     * A one-shot flow of the localized titles, index for index with categories. Building it first
     * also evaluates categories.
     */
    val categoryLabels: Lazy<Flow<List<String>>> = lazy { flowOf(categories.value.map { getStringRes(it.titleRes) }) }

    /**
     * onStart loads it from the repository. Its source feeds pages, and its errors feed
     * loadingEvents.
     */
    private val etfsState = StateHolder<List<EtfProvider>>(viewModelScope)
    /**
     * Typed Any? because loadObject's result is only used through a cast to FeaturedEtfSummary in
     * onConfirmTapped.
     */
    private val chosenState = StateHolder<Any?>(viewModelScope)
    /**
     * Only its trading section is read, for the fee text.
     */
    private val settingsState = StateHolder<FundSettings>(viewModelScope)
    /**
     * Loaded in onStart from candle requests that follow the shown ETF.
     */
    private val historyState = StateHolder<EtfHistory>(viewModelScope)

    /** The pager's pages: the featured ETFs of the picker's categories, in category order. */
    private val pages: StateFlow<List<FeaturedEtf>> = etfsState.source
        .map { etfs -> etfs.mapNotNull { FeaturedEtf.of(it) }.filter { it.category in categories.value }.sortedBy { it.category } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The same StateFlow as pages, handed out lazily to the screen's pager.
     */
    val featuredEtfs: Lazy<Flow<List<FeaturedEtf>>> = lazy { pages }

    /** The first page past the CORE ones. */
    val coreCategoryIndex: Int get() = pages.value.count { it.category == FeaturedEtf.Category.CORE }

    /** The first SUSTAINABLE page. */
    val sustainableCategoryIndex: Int get() = pages.value.count { it.category != FeaturedEtf.Category.SUSTAINABLE }

    /**
     * An index into pages. An index past the end (say 5 with 3 pages) makes selectedEtf null, and
     * selected then emits nothing until a page exists there.
     */
    val selectedPageState = MutableStateFlow(0)
    val selectedPage: StateFlow<Int> = selectedPageState
    val selectedIndexState = MutableStateFlow(0)
    val selectedIndex: Flow<Int> = selectedIndexState

    /** The ETF on the shown page. */
    private val selectedEtf: StateFlow<EtfProvider?> = combine(pages, selectedPageState) { pages, page -> pages.getOrNull(page)?.etf }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The shown ETF, never null. Because selectedEtf is a StateFlow, a re-emitted equal ETF is not
     * seen again, and each new collector starts with the current one.
     */
    private val selected = selectedEtf.filterNotNull()

    /** The shown ETF's instrument: its id is what a choice saves. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedAssetState: StateFlow<FeaturedEtfSummary?> = selected
        .flatMapLatest { etf -> instrumentRepository.getInstrumentsByIds(emptyList(), listOf(etf.assetCode)).map { it[etf.assetCode] } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The provider of the shown ETF, found through EtfProviderEntry by asset code. Until an ETF
     * shows, it holds the first entry's type, so provider texts appear before any page is
     * selected.
     */
    private val providerType: StateFlow<EtfProviderType> = ProviderSelectFlow(selected)
        .stateIn(viewModelScope, SharingStarted.Eagerly, EtfProviderEntry.values().first().providerType)

    /** The ETF the user has chosen before (a FeaturedEtfSummary), if any. */
    private val chosen = chosenState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * True when the shown ETF has breakdown items, which the screen uses to decide whether the
     * breakdown part shows.
     */
    val selectionStateFlow: Flow<Boolean> = selected.map { it.breakdown.isNotEmpty() }
    /**
     * Segment i takes colour i modulo the palette size, like row i in BreakdownItemsCollector, so
     * pie and list match. With 5 items the colours run everest, candy, night, everest, candy.
     */
    val selectedEtfFlow: Flow<List<PieSegment>> = selected.map { etf ->
        etf.breakdown.mapIndexed { index, item -> PieSegment(item.weight, getColor(DEFAULT_COLORS[index % DEFAULT_COLORS.size])) }
    }
    /**
     * One row per breakdown item of the shown ETF; see BreakdownItemsCollector.
     */
    val selectionFlow: Flow<List<InstrumentDetailItem>> = BreakdownItemsFlow(selected, this)

    /** The companies the shown ETF holds, as the remote config lists them by asset code. */
    val categoryCodesFlow: Flow<List<FeaturedEtfSummary>> = selected.map { etf ->
        (remoteConfigManager.getExtras(FeaturedEtfUrls.FEATURED_ETF_COMPANIES)?.get(etf.assetCode) as? String)
            ?.split(",")?.map { it.trim() }.orEmpty()
    }.flatMapLatest { codes ->
        if (codes.isEmpty()) flowOf(emptyList())
        else instrumentRepository.getInstrumentsByIds(emptyList(), codes).map { found -> codes.mapNotNull { found[it] } }
    }

    /**
     * All four provider flows re-emit whenever providerType changes and start from its current
     * value.
     */
    val coreCategoryState: Flow<Drawable?> = ProviderIconFlow(providerType, this)
    val sustainableCategoryState: Flow<String> = ProviderNameFlow(providerType, this)
    /**
     * Emits a string resource id rather than text, leaving the lookup to the screen.
     */
    val themeState: Flow<Int> = ProviderDescriptionFlow(providerType)
    /**
     * The provider name inserted into the learn-more string.
     */
    val riskState: Flow<String> = LearnMoreTextFlow(providerType, this)

    val selectedAssetFlow: Flow<CharSequence> = selected.map { it.name }
    /**
     * Performance is formatted by NumberFormatter and placed into the performance string.
     */
    val priceSelectionFlow: Flow<CharSequence> = selected.map {
        getFormattedString(R.string.featuredetfs_selection_performance, NumberFormatter.format(it.performance, 0, 6))
    }
    /**
     * currentContext must be a ContextWrapper, or the cast throws. Both dates use the same
     * formatting flag.
     */
    val fundFlow: Flow<String> = selected.map { etf ->
        getFormattedString(
            R.string.featuredetfs_selection_date_range,
            DateFormatter.formatDate(currentContext as ContextWrapper, etf.startDate, false),
            DateFormatter.formatDate(currentContext as ContextWrapper, etf.endDate, false),
        )
    }

    /** The shown ETF's price history over its performance period. */
    private val history: StateFlow<EtfHistory?> = historyState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The chart point being touched; null means none, so the latest price shows. It is reset
     * whenever a new history request starts.
     */
    private val selectedEntry = MutableStateFlow<EtfHistory.Entry?>(null)

    /**
     * X is the entry's index (0, 1, 2…), not a time. This is why selectAsset can turn entry.x back
     * into a list index.
     */
    val portfolioSelectionFlow: Flow<LineData> = history.filterNotNull().map { h ->
        LineData(LineDataSet(h.entries.mapIndexed { index, entry -> Entry(index.toFloat(), entry.price.toFloat()) }, ""))
    }
    /**
     * Emits min..max of the prices, e.g. 10, 12, 9 gives 9.0..12.0. An empty history has no
     * minimum, so mapNotNull emits nothing.
     */
    val portfolioPriceFlow: Flow<ClosedFloatingPointRange<Double>> = history.filterNotNull().mapNotNull { h ->
        h.entries.minOfOrNull { it.price.toDouble() }?.let { min -> min..h.entries.maxOf { it.price.toDouble() } }
    }
    /**
     * Loading state of the history request, straight from the holder.
     */
    val portfolioFlow: Flow<Boolean> = historyState.loading
    /**
     * Turns each history resource into an Int through VisibilityMapper.
     */
    val portfolioStateFlow: Flow<Int> = PassThroughFlow(historyState.resource)
    /**
     * Formatted date of the first history entry; null when there is no history or it is empty.
     */
    val portfolioPriceState: Flow<CharSequence?> = FirstDateTextFlow(history, this)
    /**
     * Formatted date of the last history entry; null when there is no history or it is empty.
     */
    val portfolioFundState: Flow<CharSequence?> = LastDateTextFlow(history, this)

    /** The touched point's price, else the latest. */
    val unitPriceState: Flow<CharSequence> = combine(selectedAssetState.filterNotNull(), history.filterNotNull(), selectedEntry) { asset, h, entry ->
        (entry ?: h.entries.lastOrNull())?.let { MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(asset.currency, it.price), false) } ?: ""
    }

    /** The trading fee the chosen ETF's investments pay. */
    val categoryStateFlow: Flow<String> = settingsState.source.mapNotNull { it.trading }.map {
        // Settings without a trading section emit nothing, so the fee text keeps its last value.
        getFormattedString(R.string.featuredetfs_selection_fee, NumberFormatter.format(it.platformFeeRate, 0, 2))
    }

    /**
     * The confirm button's text, naming the shown ETF by its display name.
     */
    val assetState: Flow<String> = selected.map { getFormattedString(R.string.featuredetfs_selection_confirm, it.displayName) }

    /**
     * True only while the confirm request reports Loading; any Success or Failure sets it back to
     * false.
     */
    private val confirming = MutableStateFlow(false)
    val fundSettings: Flow<Boolean> = confirming
    /**
     * Errors from a failed confirm request, each delivered once.
     */
    private val confirmErrors = EventChannel<Exception>()
    val selectedFund: Flow<Exception> = confirmErrors
    /**
     * Posted when the confirm request succeeds, carrying the instrument's asset code and id.
     */
    private val selectEvents = EventChannel<SelectEtf>()
    val portfolioEventsFlow: Flow<SelectEtf> = selectEvents
    /**
     * Posted when the shown ETF is already the chosen one, so the screen simply closes.
     */
    private val closeEvents = EventChannel<Unit>()
    val selectionEventsFlow: Flow<Unit> = closeEvents

    /**
     * Content for the category info sheet built in onInfoTapped.
     */
    private val infoSheets = EventChannel<InfoSheetContent>()
    val errorEventsFlow: Flow<InfoSheetContent> = infoSheets
    /**
     * The current provider type, sent when the provider row is tapped.
     */
    private val providerEvents = EventChannel<EtfProviderType>()
    val navigationEventsFlow: Flow<EtfProviderType> = providerEvents
    /**
     * Failures while loading the ETF list become error messages with the selection error text.
     */
    val loadingEvents: Flow<ErrorMessage> = errorMessages(etfsState.errors, R.string.featuredetfs_selection_error)
    /**
     * Links found in the remote config for the shown ETF.
     */
    private val urlEvents = EventChannel<String>()
    val priceEventsFlow: Flow<String> = urlEvents
    /**
     * Fee info tapped.
     */
    private val feeEvents = EventChannel<Unit>()
    val confirmEventsFlow: Flow<Unit> = feeEvents
    /**
     * Risk learn-more tapped.
     */
    private val faqEvents = EventChannel<Unit>()
    val welcomeEventsFlow: Flow<Unit> = faqEvents
    /**
     * Posted on a card tap so the screen scrolls to the details.
     */
    private val scrollEvents = EventChannel<Unit>()
    val dismissEventsFlow: Flow<Unit> = scrollEvents

    /** Loads the featured ETFs, the user's choice and the fee settings; each shown ETF loads its history. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onStart() {
        // READ_THROUGH is the cache policy used for both the list and the chosen ETF.
        etfsState.load(featuredEtfRepository.loadItems(CachePolicy.READ_THROUGH))
        // The user's earlier choice, used to skip a new confirm request for the same instrument.
        chosenState.load(featuredEtfRepository.loadObject(CachePolicy.READ_THROUGH))
        // The cast is unchecked because of erasure: a wrong element type fails only where a value
        // is read as FundSettings.
        @Suppress("UNCHECKED_CAST")
        settingsState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        // selectedAssetState lags behind a page change, so the filter drops pairs whose instrument
        // still belongs to the previous ETF. distinctUntilChanged stops repeated pairs from
        // refetching, and flatMapLatest cancels the previous ETF's request.
        historyState.load(
            combine(selected, selectedAssetState.filterNotNull()) { etf, asset -> etf to asset }
                .filter { (etf, asset) -> etf.assetCode == asset.assetCode }
                .distinctUntilChanged()
                .flatMapLatest { (etf, asset) ->
                    selectedEntry.value = null
                    // Daily candles from the start of startDate's day to the start of endDate's
                    // day, in the clock's zone, so endDate's own trading is not covered.
                    instrumentRepository.getCandles(
                        asset.id,
                        EtfHistory.Interval.ONE_DAY,
                        ComparableRange(etf.startDate.atStartOfDay(clock.zone).toInstant(), etf.endDate.atStartOfDay(clock.zone).toInstant()),
                    )
                },
        )
    }

    /** A card tapped in the pager: its page shows and the page scrolls down to its details. */
    fun onCardClicked(etf: FeaturedEtf) {
        // indexOf matches by equality; a card not found among the pages leaves the page unchanged,
        // but the scroll event is still posted.
        pages.value.indexOf(etf).takeIf { it >= 0 }?.let { selectedPageState.value = it }
        scrollEvents.post(Unit)
    }

    /**
     * entry.x comes from portfolioSelectionFlow's index and is truncated by toInt, e.g. 3.7 picks
     * entry 3.
     */
    fun selectAsset(entry: Entry) {
        // An index past the history (or no history) clears the selection, so the latest price shows.
        selectedEntry.value = history.value?.entries?.getOrNull(entry.x.toInt())
    }

    /**
     * Saves the shown ETF as the user's choice, then hands it on. The ETF already chosen needs no
     * new choice: the screen closes.
     */
    fun onConfirmTapped() {
        // The click is logged before any check, so every tap is logged.
        logger.log(Event.EventFactory.clickEvent("confirm"))
        // With no ETF shown yet, the click is logged but nothing is confirmed.
        val asset = selectedAssetState.value ?: return
        // A chosen value that is null or not a FeaturedEtfSummary never matches, so the request
        // goes ahead.
        if ((chosen.value as? FeaturedEtfSummary)?.id == asset.id) return closeEvents.post(Unit)
        // Each tap that gets here starts its own collection in viewModelScope, which ends when the
        // view model is cleared.
        viewModelScope.launch {
            // Each result updates confirming first, so the flag is already false by the time
            // Success or Failure is forwarded.
            featuredEtfRepository.loadSettings(asset).collect { result ->
                confirming.value = result is Resource.Loading
                when (result) {
                    is Resource.Success -> selectEvents.emit(SelectEtf(asset.assetCode, asset.id))
                    is Resource.Failure -> confirmErrors.emit(result.error)
                    is Resource.Loading -> Unit
                }
            }
        }
    }

    /** The categories explained: the base one (while it may be chosen), core, then sustainable. */
    fun onInfoTapped() {
        // Logs the info tap before the sheet is built.
        logger.log(Event.EventFactory.clickEvent("info"))
        // Gathers one block per category, in categories order, so the CORE block is left out while
        // the base portfolio is not selectable.
        val text = SpannableStringBuilder()
        for (category in categories.value) {
            // CORE gets the base text and THEME the core text; each branch must stay matched to
            // its category's title.
            val infoRes = when (category) {
                FeaturedEtf.Category.CORE -> R.string.featuredetfs_categories_info_base
                FeaturedEtf.Category.THEME -> R.string.featuredetfs_categories_info_core
                FeaturedEtf.Category.SUSTAINABLE -> R.string.featuredetfs_categories_info_sustainable
            }
            // Each block is title, newline, text and a blank line. trimEnd removes the trailing
            // blank line after the last block.
            text.append(getStringRes(category.titleRes)).append('\n').append(getStringRes(infoRes)).append("\n\n")
        }
        // The sheet has a title, the built text, a got-it button and a fixed tag string.
        infoSheets.post(InfoSheetContent(getStringRes(R.string.featuredetfs_categories_info_title), text.trimEnd(), getStringRes(R.string.got_it), "portfolio_categories_sheet"))
    }

    /** Who runs the shown ETF. */
    fun onThemeTapped() {
        // Logs the provider tap.
        logger.log(Event.EventFactory.clickEvent("managed"))
        // Before any ETF shows, this posts the default type chosen in providerType's stateIn.
        providerEvents.post(providerType.value)
    }

    /**
     * Companies learn-more tapped.
     */
    fun onCompaniesInfoTapped() {
        // Logs the tap.
        logger.log(Event.EventFactory.clickEvent("companies-learn-more"))
        // Opens the shown ETF's website link, if the remote config lists one for it.
        refreshUnitPrice(FeaturedEtfUrls.FEATURED_ETF_WEBSITE_URLS)
    }

    /**
     * Prospectus tapped.
     */
    fun onDocumentTapped() {
        // Logs the tap.
        logger.log(Event.EventFactory.clickEvent("download-prospectus"))
        // Opens the shown ETF's prospectus link, if the remote config lists one for it.
        refreshUnitPrice(FeaturedEtfUrls.FEATURED_ETF_PROSPECTUS_URLS)
    }

    /**
     * Risk learn-more tapped.
     */
    fun onRiskInfoTapped() {
        // Logs the tap.
        logger.log(Event.EventFactory.clickEvent("learn-more"))
        // Posts the FAQ event.
        faqEvents.post(Unit)
    }

    /**
     * Fee learn-more tapped.
     */
    fun onFeeInfoTapped() {
        // Logs the tap.
        logger.log(Event.EventFactory.clickEvent("fees-learn-more"))
        // Posts the fee event.
        feeEvents.post(Unit)
    }

    /** Opens the shown ETF's page of [urls] (the remote config's link by asset code); nothing when it has none. */
    fun refreshUnitPrice(urls: FeaturedEtfUrls) {
        // Reads selectedEtf's current value directly. A missing extras map, a missing code or a
        // non-String value posts nothing.
        val code = selectedEtf.value?.assetCode ?: return
        (remoteConfigManager.getExtras(urls)?.get(code) as? String)?.let { urlEvents.post(it) }
    }

    // Nested classes

    class PassThroughFlow(private val source: Flow<Resource<EtfHistory>>) : kotlinx.coroutines.flow.Flow<Int> {
        /**
         * Each history resource is passed to VisibilityMapper, which writes to the downstream
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(VisibilityMapper(collector))
        }
    }

    /**
     * Collecting subscribes to the history StateFlow, so it starts with the current value, null
     * included.
     */
    class FirstDateTextFlow(
        private val source: StateFlow<EtfHistory?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(FirstDateTextCollector(collector, viewModel))
        }
    }

    /**
     * Formats the first entry's date; the flag passed is the same one LastDateTextCollector uses.
     */
    class FirstDateTextCollector(
        private val collector: FlowCollector<CharSequence?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfHistory?> {
        /**
         * Always emits, even null, so a reload with no entries clears the label.
         */
        override suspend fun emit(value: EtfHistory?) {
            val firstDate = value?.entries?.firstOrNull()?.date?.let { date ->
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, date.toLocalDate(), true)
            }
            collector.emit(firstDate)
        }
    }

    class LastDateTextFlow(
        private val source: StateFlow<EtfHistory?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(LastDateTextCollector(collector, viewModel))
        }
    }

    class LastDateTextCollector(
        private val collector: FlowCollector<CharSequence?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfHistory?> {
        /**
         * Always emits, even null, so a reload with no entries clears the label.
         */
        override suspend fun emit(value: EtfHistory?) {
            val lastDate = value?.entries?.lastOrNull()?.date?.let { date ->
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, date.toLocalDate(), true)
            }
            collector.emit(lastDate)
        }
    }

    /**
     * Collects the shown ETF and emits its provider type.
     */
    class ProviderSelectFlow(private val source: kotlinx.coroutines.flow.Flow<EtfProvider>) :
        kotlinx.coroutines.flow.Flow<EtfProviderType> {
        override suspend fun collect(collector: FlowCollector<EtfProviderType>) {
            source.collect(ProviderSelectCollector(collector))
        }
    }

    class ProviderSelectCollector(
        private val collector: FlowCollector<EtfProviderType>
    ) : FlowCollector<EtfProvider> {
        override suspend fun emit(value: EtfProvider) {
            // first throws if no EtfProviderEntry has the ETF's asset code, and that ends
            // providerType's collection.
            collector.emit(EtfProviderEntry.values().first { it.assetCode == value.assetCode }.providerType)
        }
    }

    /**
     * Collects providerType and emits the matching provider icon.
     */
    class ProviderIconFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<Drawable?> {
        override suspend fun collect(collector: FlowCollector<Drawable?>) {
            source.collect(ProviderIconCollector(collector, viewModel))
        }
    }

    class ProviderIconCollector(
        private val collector: FlowCollector<Drawable?>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            // The when must cover every EtfProviderType, so a new provider type will not compile
            // until it gets an icon here.
            val drawableResId = when (value) {
                EtfProviderType.DriveWealth -> R.drawable.ic_stock_cetf
                EtfProviderType.Blackrock -> R.drawable.ic_stock_blk
            }

            // Resolved through the view model's resources on each emission.
            val drawable = viewModel.getDrawable(drawableResId)
            collector.emit(drawable)
        }
    }

    /**
     * Collects providerType and emits the "managed by" text.
     */
    class ProviderNameFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(ProviderNameCollector(collector, viewModel))
        }
    }

    /**
     * Maps each provider type to its name, then inserts that name into the managed string.
     */
    class ProviderNameCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val provider = when (value) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.Blackrock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            viewModel.getFormattedString(R.string.featuredetfs_selection_managed, provider)
                .run { collector.emit(this) }
        }
    }

    /**
     * Collects providerType and emits a description resource id.
     */
    class ProviderDescriptionFlow(private val source: StateFlow<EtfProviderType>) :
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(ProviderDescriptionCollector(collector))
        }
    }

    /**
     * Emits the short description resource for each provider type; the screen resolves the text.
     */
    class ProviderDescriptionCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val descriptionResId = when (value) {
                EtfProviderType.DriveWealth -> R.string.featuredetfs_selection_managed_drivewealth_description_short
                EtfProviderType.Blackrock -> R.string.featuredetfs_selection_managed_blackrock_description_short
            }
            collector.emit(descriptionResId)
        }
    }

    /**
     * Collects providerType and emits the learn-more text.
     */
    class LearnMoreTextFlow(
        private val source: StateFlow<EtfProviderType>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(LearnMoreTextCollector(collector, viewModel))
        }
    }

    /**
     * Same name lookup as ProviderNameCollector, inserted into the learn-more string instead.
     */
    class LearnMoreTextCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProviderType> {
        override suspend fun emit(value: EtfProviderType) {
            val provider = when (value) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.Blackrock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            viewModel.getFormattedString(R.string.featuredetfs_selection_learn_more, provider)
                .run { collector.emit(this) }
        }
    }

    /**
     * Collects the shown ETF and emits its breakdown rows.
     */
    class BreakdownItemsFlow(
        private val source: kotlinx.coroutines.flow.Flow<EtfProvider>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : Flow<List<InstrumentDetailItem>> {
        override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem>>) {
            source.collect(BreakdownItemsCollector(collector, viewModel))
        }
    }

    /**
     * Builds one row per breakdown item, keeping the breakdown's order.
     */
    class BreakdownItemsCollector(
        private val collector: FlowCollector<List<InstrumentDetailItem>>,
        private val viewModel: FeaturedEtfSelectionViewModel
    ) : FlowCollector<EtfProvider> {
        override suspend fun emit(value: EtfProvider) {
            val items = value.breakdown.mapIndexed { index, breakdown ->
                val label = breakdown.label
                // This value is the row's text and hides the emitted ETF for the rest of the
                // lambda.
                val value = breakdown.run {
                    // Weights under 0.01 show a fixed small-weight text (0.005 does, 0.25 is
                    // formatted).
                    if (weight < 0.01) viewModel.getStringRes(R.string.featuredetfs_selection_breakdown_small)
                    else NumberFormatter.format(weight, 0, 4)
                }
                // Colors repeat when there are more items than palette entries
                val color = viewModel.getColor(DEFAULT_COLORS[index % DEFAULT_COLORS.size])

                InstrumentDetailItem(label, value, color, null, 8)
            }

            collector.emit(items)
        }
    }

    // Static

    companion object {

        /**
         * The colour cycle shared by the pie segments and the breakdown rows.
         */
        private val DEFAULT_COLORS = listOf(R.color.everest, R.color.candy, R.color.night)
    }
}
