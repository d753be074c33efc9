package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The instrument option sheet (InstrumentOptionBottomSheetFragment): the options of a [Kind], the current one checked. */
class InstrumentOptionViewModel(
    application: Application,
    kind: Kind,
    current: String,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** INSTRUMENT: what the instrument lists show beside each instrument (the sort option); HOLDING: what the
     * stocks jar overview shows beside each holding. */
    enum class Kind { INSTRUMENT, HOLDING }

    data class Item(val value: Any, val title: String, val selected: Boolean)

    val items: Flow<List<Item>> = flowOf(
        when (kind) {
            Kind.INSTRUMENT -> SortOption.values().filter { it != SortOption.LOADING }
                .map { Item(it, it.getTitle(context), it.name == current) }
            Kind.HOLDING -> StocksJarOverviewViewModel.HoldingOption.values().map { Item(it, getString(it.title), it.name == current) }
        }
    )

    val selection = eventFlow<Any>()

    fun onOptionClicked(value: Any) {
        selection.tryEmit(value)
    }
}
