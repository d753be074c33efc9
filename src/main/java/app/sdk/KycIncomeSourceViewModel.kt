/*
 * Holds the income-source choice for a KYC screen and turns it into state the screen can observe.
 * One MutableStateFlow of the chosen source feeds two hand-written flows: one rebuilds the whole
 * option list with a selected flag, and the other reports whether anything is chosen. Clicks write
 * the selection. next() reads it and hands the repository's submit flow to a StateHolder, whose
 * loading, errors and source flows are exposed to the screen. next() may only run once a click has
 * set a source.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class KycIncomeSourceViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository,
) : BaseViewModel(application, logger) {

    /**
     * Receives the submit flow from next(); the public flows below read from it.
     */
    private val incomeState = StateHolder<AgreementState>(viewModelScope)

    /**
     * Null until the first click. As a StateFlow it gives each new collector its current value, so
     * both derived flows emit at once: null yields no selected item and hasSelection false.
     */
    private val _selectedSource = MutableStateFlow<IncomeSource?>(null)

    override val screenName get() = "kyc_income_source"

    val uiState = incomeState.loading

    /**
     * Exposes the holder's errors flow, not the option list.
     */
    val sourceOptionsState: StateFlow<Exception?> = incomeState.errors
    val selectionState: Flow<AgreementState> = incomeState.source

    val incomeSourceOptions: Flow<List<IncomeSourceItem>> = IncomeSourceListFlow(
        selectedSource = _selectedSource,
        owner = this,
    )

    val hasSelection: Flow<Boolean> = HasSelectionFlow(selectedSource = _selectedSource)

    /** Maps nullable IncomeSource selection to a flow of display items with selected flag. */
    private class IncomeSourceListFlow(
        private val selectedSource: Flow<IncomeSource?>,
        private val owner: KycIncomeSourceViewModel,
    ) : Flow<List<IncomeSourceItem>> {

        private class IncomeSourceListCollector(
            private val downstream: FlowCollector<List<IncomeSourceItem>>,
            private val owner: KycIncomeSourceViewModel,
        ) : FlowCollector<IncomeSource?> {
            override suspend fun emit(value: IncomeSource?) {
                val selected = value
                // Rebuilds every option on each selection change. Example: with three sources and
                // the second chosen, it emits three items flagged false, true, false. values()
                // already returns ordinal order, so the sort keeps that order.
                val items = IncomeSource.values()
                    .map { source ->
                        IncomeSourceItem(
                            UserProfileLabels.incomeSourceLabel(source, owner.getApplication()),
                            source,
                            source == selected,
                        )
                    }
                    .sortedWith(ByEnumOrdinalComparator)
                downstream.emit(items)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<IncomeSourceItem>>) {
            selectedSource.collect(IncomeSourceListCollector(collector, owner))
        }
    }

    /** Maps nullable IncomeSource selection to hasSelection boolean. */
    private class HasSelectionFlow(
        private val selectedSource: Flow<IncomeSource?>,
    ) : Flow<Boolean> {

        private class HasSelectionCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<IncomeSource?> {
            override suspend fun emit(value: IncomeSource?) {
                downstream.emit(value != null)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            selectedSource.collect(HasSelectionCollector(collector))
        }
    }

    fun onIncomeSourceClicked(source: IncomeSource) {
        _selectedSource.value = source
    }

    /** Saves the chosen source; the user that comes back is handed on as the screen's result. */
    @Suppress("UNCHECKED_CAST")
    fun next() {
        // Throws IllegalStateException with this message if no source has been clicked yet.
        val source = checkNotNull(_selectedSource.value) { "Next button should be disabled without a selection" }
        incomeState.load(userRepository.submitPurpose(source) as Flow<Resource<AgreementState>>)
    }

    private companion object {
        val ByEnumOrdinalComparator = compareBy<IncomeSourceItem> { it.incomeSource.ordinal }
    }
}
