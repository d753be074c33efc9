/*
 * Backs an instrument search screen. Each query change re-queries instrumentRepository, and the
 * latest result list becomes SearchResultItem rows plus an optional empty-state text. Clicks turn
 * into one-off events. When showInstrumentsOnly is set, only FeaturedEtfSummary results are shown,
 * and a tapped instrument is handed on as an object rather than opened by id.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import coil.ImageLoader

class InstrumentSearchViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val showInstrumentsOnly: Boolean,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String get() = "stocks_jar_explore_search"

    private val mutableQuery = MutableStateFlow("")
    val searchState = mutableQuery

    /**
     * Clear is offered for any non-empty query, even a single space.
     */
    val clearEnabled: Flow<Boolean> = searchState.map { it.isNotEmpty() }

    /** The result rows' image loader. */
    val listConfig: ImageLoader get() = imageLoader

    fun updateQuery(query: String) {
        mutableQuery.value = query
    }

    // An empty query lists every instrument instead of searching.
    private val searchItems = searchState
        .flatMapLatest { query ->
            when {
                // flatMapLatest drops the previous query's flow when a new query arrives, so
                // results for "ap" cannot overwrite later results for "app".
                query.isEmpty() -> instrumentRepository.getInstruments()
                else -> instrumentRepository.search(query)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val adapterState: Flow<List<SearchResultItem>> = searchItems
        .map { items ->
            val shownItems = if (showInstrumentsOnly) {
                items.filterIsInstance<FeaturedEtfSummary>()
            } else {
                items
            }
            shownItems.map {
                // Any result that is not a FeaturedEtfSummary is shown as a CATEGORY row with a
                // fixed subtitle.
                val isInstrument = it is FeaturedEtfSummary
                SearchResultItem(
                    id = it.id,
                    kind = if (isInstrument) {
                        SearchResultItem.Kind.INSTRUMENT
                    } else {
                        SearchResultItem.Kind.CATEGORY
                    },
                    title = it.displayName,
                    subtitle = if (isInstrument) {
                        it.symbol
                    } else {
                        getStringRes(R.string.instrument_search_category)
                    },
                    icon = it.logoUrl,
                )
            }
        }

    /**
     * The text is null whenever rows exist. With no rows, a non-empty query such as "xyz" gives
     * the no-results text formatted with "xyz", and an empty query gives the landing text.
     */
    private val emptyTextFlow: Flow<String?> = adapterState
        .combine(searchState) { results, query ->
            when {
                results.isEmpty() -> when {
                    query.isNotEmpty() -> getFormattedString(R.string.instrument_search_no_results, query)
                    else -> getStringRes(R.string.instrument_search_landing)
                }
                else -> null
            }
        }

    val emptyState = emptyTextFlow

    /**
     * The empty view is visible exactly when a text was produced.
     */
    val emptyVisible = emptyTextFlow
        .map { it != null }

    private val mutableEvents = eventFlow<Unit>()
    val events = mutableEvents

    private val mutableErrors = eventFlow<SnackBarSpec>()
    val errors = mutableErrors

    private val mutableActions = eventFlow<Unit>()
    val actions = mutableActions

    val onInstrumentEvent = eventFlow<String>()
    val onCategoryEvent = eventFlow<String>()
    /** An instrument chosen for the autopilot (the search shows instruments only). */
    val onInstrumentFeaturedEtfEvent = eventFlow<FeaturedEtfSummary>()

    /** An instrument tapped: it lands on the recent searches and opens, or is handed to the autopilot. */
    fun onInstrumentClicked(id: String) {
        // A click is ignored if the id is not an instrument in the current results, such as a
        // category id or a row from results that have since changed.
        val instrument = searchItems.value.filterIsInstance<FeaturedEtfSummary>().firstOrNull { it.id == id } ?: return
        if (showInstrumentsOnly) {
            onInstrumentFeaturedEtfEvent.tryEmit(instrument)
        } else {
            // The id is stored as a recent search before the open event is emitted.
            instrumentRepository.addRecentSearch(id)
            onInstrumentEvent.tryEmit(id)
        }
    }

    fun onCategoryClicked(id: String) {
        onCategoryEvent.tryEmit(id)
    }
}
