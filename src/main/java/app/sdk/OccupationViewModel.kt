/*
 * Holds the selected occupation in a single state flow and derives two flows from it: the full
 * sorted list of occupation rows with the chosen one marked, and whether any choice exists.
 * Selection writes the state. Continue reads it and sends the chosen occupation on the events
 * channel, and does nothing while no choice has been made.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model for the portfolio jar occupation step. Lists every [Occupation] as an
 * [OccupationItem], sorted by label, and marks the selected one.
 */
public class OccupationViewModel(
    application: Application,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "portfolio_jar_occupation"

    /**
     * Null means nothing is chosen yet. The derived flows start from this null, so the list first
     * shows no row selected and hasSelectionFlow first emits false.
     */
    private val state = StateFlowFactory.create<Occupation?>(null)

    /** One row of the list. */
    public data class OccupationItem(val label: String, val item: Occupation, val isSelected: Boolean)

    /**
     * Each state change rebuilds and re-sorts the whole list rather than updating a single row.
     */
    public val occupationsFlow: Flow<List<OccupationItem>> =
        OccupationsFlow(state, this)

    public val isEnabledLazy: Lazy<Boolean> = lazy { true }
    public val hasSelectionFlow: Flow<Boolean> = HasSelectionFlow(state)
    public val dividerWeightLazy: Lazy<Float> = lazy { 0.33333334f }
    /** The chosen occupation, handed to the flow on continue. */
    public val events: EventChannel<Occupation> = FlowFieldUtils.createChannel()
    /**
     * This is the same channel object as events, so an emission to one is seen through the other.
     */
    public val eventFlowAlias: EventChannel<Occupation> = events

    public fun onOccupationSelected(occupation: Occupation) {
        // Setting the same occupation again does not change the state flow, so no new list is
        // emitted.
        state.value = occupation
    }

    /** Hands the chosen occupation on; nothing happens before a choice. */
    public fun onContinueClicked() {
        val occupation = state.value ?: return
        events.tryEmit(occupation)
    }

    /**
     * Orders items by their label.
     */
    public class OccupationComparator : Comparator<OccupationItem> {
        /**
         * Labels that compare equal keep Occupation declaration order, because sortedWith is
         * stable.
         */
        override fun compare(a: OccupationItem, b: OccupationItem): Int =
            compareValues(a.label, b.label)
    }

    internal class OccupationsFlow(
        private val upstream: MutableStateFlow<Occupation?>,
        private val viewModel: OccupationViewModel,
    ) : Flow<List<OccupationItem>> {
        override suspend fun collect(collector: FlowCollector<List<OccupationItem>>) {
            upstream.collect(Collector(collector, viewModel))
        }

        internal class Collector(
            private val collector: FlowCollector<List<OccupationItem>>,
            private val viewModel: OccupationViewModel,
        ) : FlowCollector<Occupation?> {
            override suspend fun emit(value: Occupation?) {
                // For example, with X chosen only X's row has isSelected true; with null every row
                // is false.
                val items = Occupation.values().map {
                    OccupationItem(
                        label = UserProfileLabels.occupationLabel(it, viewModel.getApplication<Application>()),
                        item = it,
                        isSelected = it == value,
                    )
                }
                collector.emit(items.sortedWith(OccupationComparator()))
            }
        }
    }

    /**
     * Choosing A and then B emits true twice, because the mapped values are not deduplicated.
     */
    private class HasSelectionFlow(private val upstream: MutableStateFlow<Occupation?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(Collector(collector))
        }

        private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Occupation?> {
            override suspend fun emit(value: Occupation?) {
                collector.emit(value != null)
            }
        }
    }
}
