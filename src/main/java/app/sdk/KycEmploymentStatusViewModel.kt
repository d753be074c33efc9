package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Holds the single chosen employment status and exposes it as a list of options for the picker.
 */
class KycEmploymentStatusViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository,
) : BaseViewModel(application, logger) {

    private val stateStore = StateHolder<AgreementState>(viewModelScope)

    private val selectedStatus: MutableStateFlow<EmploymentStatus?> = MutableStateFlow(null)

    /**
     * Rebuilt on every selection change. At most one item is selected, and none while nothing is
     * picked. Sorting by ordinal keeps the enum declaration order.
     */
    val optionsFlow: Flow<List<ItemModel>> =
        selectedStatus.map { selected ->
            EmploymentStatus.values().map { status ->
                ItemModel(
                    label = status.toLabel(context),
                    status = status,
                    isSelected = status == selected,
                )
            }.sortedBy { it.status.ordinal }
        }
    /**
     * Emits false until a status is chosen.
     */
    val hasSelectionFlow: Flow<Boolean> = selectedStatus.map { it != null }
    override val screenName = "kyc_employment_status"
    val eventsFlow = stateStore.events
    val optionsState =
        stateStore.options.stateInViewModel(this, logger = logger)
    val loadingState = stateStore.loading.stateIn(scope = viewModelScope)
}
