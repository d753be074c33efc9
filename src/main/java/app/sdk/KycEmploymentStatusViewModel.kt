/*
 * Backs the employment status step: a click stores the chosen status, which drives both the option
 * list and the has-selection flag. The next action submits that status through the user
 * repository. The resulting Resource flow is fed into a StateHolder, whose streams the screen
 * observes. onNextClicked only works after onStatusClicked.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class KycEmploymentStatusViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository,
) : BaseViewModel(application, logger) {

    private val stateStore = StateHolder<AgreementState>(viewModelScope)

    private val selectedStatus: MutableStateFlow<EmploymentStatus?> = MutableStateFlow(null)

    val optionsFlow: Flow<List<ChoiceItem>> =
        selectedStatus.map { selected ->
            EmploymentStatus.values().map { status ->
                ChoiceItem(
                    status.name,
                    UserProfileLabels.employmentStatusLabel(status, getApplication()),
                    isSelected = status == selected,
                )
            }.sortedBy { EmploymentStatus.valueOf(it.id).ordinal }
        }
    val hasSelectionFlow: Flow<Boolean> = selectedStatus.map { it != null }
    override val screenName = "kyc_employment_status"
    val eventsFlow = stateStore.loading
    val optionsState =
        stateStore.errors
    val loadingState = stateStore.source

    fun onStatusClicked(status: EmploymentStatus) {
        selectedStatus.value = status
    }

    /** Saves the chosen status; the user that comes back is handed on as the screen's result. */
    @Suppress("UNCHECKED_CAST")
    fun onNextClicked() {
        // Throws IllegalStateException while nothing is chosen; hasSelectionFlow emitting true
        // means this check will pass.
        val status = checkNotNull(selectedStatus.value) { "Next button should be disabled without a selection" }
        stateStore.load(userRepository.submitAccountPurpose(status) as Flow<Resource<AgreementState>>)
    }
}
