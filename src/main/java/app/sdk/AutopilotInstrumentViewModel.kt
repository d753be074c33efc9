package app.sdk

import android.app.Application
import coil.ImageLoader
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The add screen's name for its view model (DependencyModule registers it as AutopilotInstrumentViewModel; the screen names its Source by that class: Kotlin reaches no nested class through an alias). */
typealias AuAutopilotAddViewModel = AutopilotInstrumentViewModel

/**
 * The AU autopilot's add screen (AuAutopilotAddFragment): one list of instruments, the root's source (watchlist,
 * holdings or most traded), each row checked or not; Next hands the checked ones to the plan.
 */
class AutopilotInstrumentViewModel(
    application: Application,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val instrumentRepository: InstrumentRepository,
    @JvmField val source: Source,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** The root's lists (its "source" argument), each with the screen's description. */
    enum class Source(val description: Int) {
        WATCHLIST(R.string.au_autopilot_add_description_watchlist),
        HOLDINGS(R.string.au_autopilot_add_description_holdings),
        MOST_TRADED(R.string.au_autopilot_add_description_most_traded),
    }

    /** The list's instruments as they load (the screen binds its source's flow here). */
    val instrumentsHolder = MutableStateFlow<Resource<List<FeaturedEtfSummary>>?>(null)

    /** The checked instruments' ids, in the order they were checked. */
    private val checkedIds = MutableStateFlow<Set<String>>(emptySet())

    val descriptionState: Flow<String> = flowOf(getString(source.description))

    val instrumentItems: Flow<List<AutopilotAddInstrumentItem>> = combine(instrumentsHolder, checkedIds) { instruments, checked ->
        instruments?.data.orEmpty().map { AutopilotAddInstrumentItem(it.id, it.displayName, it.logoUrl, it.id in checked) }
    }

    /** Next adds something only when a row is checked. */
    val nextEnabled: Flow<Boolean> = checkedIds.map { it.isNotEmpty() }

    /** Next's result: the checked instruments, for the plan to take. */
    val instrumentsToAdd = eventFlow<List<FeaturedEtfSummary>>()

    fun onCheckedChanged(id: String, checked: Boolean) {
        checkedIds.value = if (checked) checkedIds.value + id else checkedIds.value - id
    }

    fun moveNext() {
        logger.log(Event.EventFactory.clickEvent("next"))
        val instruments = instrumentsHolder.value?.data.orEmpty()
        instrumentsToAdd.tryEmit(checkedIds.value.mapNotNull { id -> instruments.firstOrNull { it.id == id } })
    }
}
