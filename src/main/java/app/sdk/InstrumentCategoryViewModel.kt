package app.sdk

import android.app.Application
import android.content.SharedPreferences
import coil.ImageLoader
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * One list of instruments (InstrumentCategoryFragment): a category's, all companies or all ETFs (the two
 * segments of one list, with the search box), or an insight's. Each row shows the value the sort option picks.
 */
class InstrumentCategoryViewModel(
    application: Application,
    val itemFormatter: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val sharedPreferences: SharedPreferences,
    private val categoryId: String?,
    private val insightType: InsightType?,
    allCompanies: Boolean?,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName get() = "stocks_jar_category"

    /** The segments of the all-companies list. */
    enum class InstrumentCategory(val title: Int, val instrumentType: String) {
        COMPANIES(R.string.explore_stocks_all_companies, "stock"),
        ETFS(R.string.explore_stocks_all_etfs, "etf"),
    }

    val isSearchEnabled = allCompanies != null

    val category = MutableStateFlow(if (allCompanies == false) InstrumentCategory.ETFS else InstrumentCategory.COMPANIES)

    private val assetCategory = MutableStateFlow<AssetCategory?>(null)
    private val instruments = MutableStateFlow<List<FeaturedEtfSummary>>(emptyList())
    private val quotes = MutableStateFlow<Map<String, AssetData>?>(null)

    val sortOption = MutableStateFlow(
        sharedPreferences.getString(SORT_OPTION_KEY, null)?.let { SortOption.valueOf(it) } ?: SortOption.DAY_PERFORMANCE
    )

    val title: Flow<String> = when {
        categoryId != null -> assetCategory.map { it?.name.orEmpty() }
        insightType != null -> flowOf(getString(insightType.title))
        else -> category.map { getString(it.title) }
    }

    val description: Flow<CharSequence> = assetCategory.map { it?.description.orEmpty() }

    val segmentedPickerOptions: Flow<List<String>> =
        flowOf(if (isSearchEnabled) InstrumentCategory.values().map { getString(it.title) } else emptyList())

    val selectedSegmentedPickerOptionIndex: Flow<Int> = CategoryOrdinalFlow(category)

    val itemOptionLabel: Flow<CharSequence?> = sortOption.map { it.getTitle(context) }

    /** The list's rows: all companies and all ETFs keep the segment's type; no value shows until the quotes load. */
    val items: Flow<List<InstrumentItem>> = combine(instruments, category, quotes, sortOption) { instruments, category, quotes, sortOption ->
        instruments
            .filter { !isSearchEnabled || it.instrumentType == category.instrumentType }
            .map { InstrumentMapper.map(context, it, quotes?.get(it.assetCode), if (quotes == null) SortOption.LOADING else sortOption) }
    }

    val searchRequests = eventFlow<Unit>()
    val instrumentSelections = eventFlow<String>()
    val itemOptionRequests = eventFlow<OptionType>()

    /** Loads the list's instruments and their quotes; movers come by the size of their change on the day. */
    suspend fun createEffects() {
        // The repository publishes the categories before the instruments: once these are in, both are.
        val all = instrumentRepository.observeFilteredInstruments(false).first { it !is Resource.Loading }.data.orEmpty()
        val list = if (categoryId != null) {
            assetCategory.value = instrumentRepository.getCategories().first { it !is Resource.Loading }.data?.firstOrNull { it.id == categoryId }
            instrumentRepository.getCategoryInstruments(categoryId).first()
        } else {
            all
        }
        instruments.value = list
        val loaded = instrumentRepository.getMarketData(list.map { it.assetCode }, false, CachePolicy.READ_THROUGH)
            .first { it !is Resource.Loading }.data.orEmpty()
        if (insightType == InsightType.MOVERS) {
            instruments.value = list.sortedByDescending { loaded[it.assetCode]?.let(InstrumentMapper::dayChange)?.abs() }
        }
        quotes.value = loaded
    }

    fun onListTypeOptionClicked(index: Int) {
        category.value = InstrumentCategory.values()[index]
    }

    fun onItemOptionClicked() {
        itemOptionRequests.tryEmit(sortOption.value)
    }

    /** The chosen sort option is kept for the next visit, as the explore tab keeps it. */
    fun onItemOptionSelected(option: OptionType) {
        sharedPreferences.edit().putString(SORT_OPTION_KEY, option.name).apply()
        sortOption.value = option
    }

    fun onSearchClicked() {
        searchRequests.tryEmit(Unit)
    }

    fun onInstrumentClicked(instrumentId: String) {
        instrumentSelections.tryEmit(instrumentId)
    }

    companion object {
        /** The explore tab's key for the same choice. */
        const val SORT_OPTION_KEY = "list_option_instruments"
    }
}
