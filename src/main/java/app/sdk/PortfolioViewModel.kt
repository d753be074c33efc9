package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf

/**
 * The investor profile's industry step (PortfolioProfileIndustryFragment): every industry sorted by
 * its label with the picked one marked; next hands the pick to the flow.
 */
class PortfolioViewModel(
    application: Application,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /** One row of the list. */
    data class IndustryItem(val industry: Industry, val label: String, val isSelected: Boolean)

    override val screenName: String get() = "portfolio_jar_industry"

    private val selected = MutableStateFlow<Industry?>(null)

    val loading: Flow<Boolean> = flowOf(true)

    val progress: Flow<Float> = flowOf(0.41666666f)

    val industries: Flow<List<IndustryItem>> = selected.map { picked ->
        Industry.values()
            .map { IndustryItem(it, it.getIndustryName(getApplication<Application>()), it == picked) }
            .sortedBy { it.label }
    }

    val enabled: Flow<Boolean> = selected.map { it != null }

    /** The picked industry, handed to the flow on next. */
    val industrySelections: EventChannel<Industry> = FlowFieldUtils.createChannel()

    fun onIndustrySelected(item: IndustryItem) {
        selected.value = item.industry
    }

    fun onPrimaryButtonClicked() {
        selected.value?.let { industrySelections.tryEmit(it) }
    }
}
