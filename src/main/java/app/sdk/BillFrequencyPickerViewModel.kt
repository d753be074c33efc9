/*
 * Backs a sheet where the user picks how often a bill recurs, then saves that choice. The sheet
 * lists every frequency except UNKNOWN and ONCE, and each entry is marked selected when it equals
 * the current selection. The selection lives in one state flow, which both the item list and the
 * selected flag follow. Saving hands a repository flow to a StateHolder, whose errors and loading
 * flags are exposed here. A completed save is turned into a pendingSelection event once
 * observation has been started.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class BillFrequencyPickerViewModel(
    application: Application,
    private val billsRepository: BillsRepository,
    private val transactionId: String?,
    private val billGroupId: String?,
    private val isUntracked: Boolean?,
    private val initialFrequency: BillFrequency?,
    logger: Logger,
) : BaseViewModel(application, logger) {

    val frequencyState = StateHolder<Unit>(viewModelScope)

    /**
     * Built on first use. Excluding UNKNOWN and ONCE means those two can never be shown or picked
     * here.
     */
    private val allFrequencies by lazy {
        BillFrequency.values().filterNot {
            it == BillFrequency.UNKNOWN || it == BillFrequency.ONCE
        }
    }

    /**
     * Null means nothing is chosen yet, and `selectedFlow` then emits false.
     */
    private val frequencyFlow = MutableStateFlow(initialFrequency)

    // The lazily built frequency list is read back as a state flow
    val items = MutableStateFlow(allFrequencies).combine(frequencyFlow) { frequencies, selection ->
        frequencies.map {
            // The list is rebuilt on every selection change. checkNotNull throws if a frequency
            // has no string resource.
            BillFrequencyItem(
                text = checkNotNull(it.getStringResource(getApplication())),
                selected = it == selection,
                frequency = it,
            )
        }
    }

    val selectedFlow = frequencyFlow.map { it != null }
    /**
     * itemsState exposes the holder's errors, and stateFlow exposes its loading flag.
     */
    val itemsState =
        frequencyState.errors
    val stateFlow = frequencyState.loading

    private val pendingSelectionMutable = EventChannel<Unit>()
    val pendingSelection = pendingSelectionMutable

    private val selectionMutable = EventChannel<BillFrequency>()
    val selection = selectionMutable

    init {
        // Construction fails with IllegalArgumentException when both ids are null, so saving
        // always has a target.
        require(billGroupId != null || transactionId != null) {
            "Must pass in either billGroupId or transactionId"
        }
    }

    override val screenName get() = SNOWPLOW_SCREEN_NAME

    fun onViewStarted() = start()

    fun onViewStopped() = stop()

    fun onFrequencySelected(frequency: BillFrequency) {
        frequencyFlow.value = frequency
    }

    /**
     * Saves the chosen frequency: a transaction becomes a bill with it, an untracked bill group is
     * tracked again with it, and a tracked group changes to it.
     */
    fun saveSelectionChanges() {
        // With nothing selected, saving does nothing.
        val frequency = frequencyFlow.value ?: return
        frequencyState.load(
            when {
                // A transaction id takes precedence even when a bill group id is also set. An
                // isUntracked value of null is treated as tracked.
                transactionId != null -> billsRepository.observeTransaction(transactionId, frequency)
                isUntracked == true -> FlowBuilder.mapData(billsRepository.observeBills(checkNotNull(billGroupId), frequency)) {}
                else -> FlowBuilder.mapData(billsRepository.observeBillGroupWithPolicy(checkNotNull(billGroupId), frequency)) {}
            }
        )
    }

    /** Once saved, the sheet closes. */
    suspend fun startObservingFrequencyUpdate() {
        // Suspends for as long as the source is collected, so it must run in a coroutine. Each
        // value the source emits raises one pendingSelection event.
        frequencyState.source.collect { pendingSelectionMutable.emit(Unit) }
    }

    companion object {
        private const val SNOWPLOW_SCREEN_NAME = "bills_jar_frequency"
    }
}
