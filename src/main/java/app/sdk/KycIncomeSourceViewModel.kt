package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class KycIncomeSourceViewModel(
    application: Application,
    logger: Logger4,
    private val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    private val incomeState = AgreementState(viewModelScope)

    /**
     * Starts as null, so the list first shows nothing selected and hasSelection first emits false.
     */
    private val _selectedSource = MutableStateFlow<IncomeSource?>(null)

    override val screenName get() = "kyc_income_source"

    val uiState = incomeState.uiState

    val sourceOptionsState: StateFlow<List<SpendingOption>> = incomeState.sourceOptions
        .stateInViewModel(this, logger)
    val selectionState: StateFlow<SpendingOption?> = incomeState.selection
        .stateIn(viewModelScope)

    /**
     * A cold flow: each collector subscribes to _selectedSource separately and rebuilds the items
     * on every emitted selection.
     */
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
                // Every IncomeSource value is listed; at most one item is marked selected, and
                // none when the value is null.
                val items = IncomeSource.values()
                    .map { source ->
                        IncomeSourceItem(
                            label = UiHelpers.incomeSourceLabel(source, owner.getApplication()),
                            incomeSource = source,
                            isSelected = source == selected,
                        )
                    }
                    .sortedWith(ByEnumOrdinalComparator)
                downstream.emit(items)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<IncomeSourceItem>>) {
            // Each collect wraps the given collector, so several subscribers do not share mapped
            // lists.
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
                // Any non-null source counts as a selection.
                downstream.emit(value != null)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            selectedSource.collect(HasSelectionCollector(collector))
        }
    }

    private companion object {
        /**
         * The list follows IncomeSource declaration order, so reordering the enum constants
         * reorders the options on screen.
         */
        val ByEnumOrdinalComparator = compareBy<IncomeSourceItem> { it.incomeSource.ordinal }
    }
}
