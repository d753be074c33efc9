/*
 * Backs the occupation step: a selection is stored in one state flow, which rebuilds the option
 * list and the has-occupation flag. The next action submits the occupation through the user
 * repository. The resulting Resource flow is handed to a StateHolder, whose streams the screen
 * observes. onNextClicked depends on onOccupationSelected having run first.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class KycOccupationSelectorViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository,
) : BaseViewModel(application, logger) {

    private val stateStore = StateHolder<AgreementState>(viewModelScope)

    private val selectedOccupation: MutableStateFlow<Occupation?> = MutableStateFlow(null)

    val optionsFlow: Flow<List<ChoiceItem>> =
        selectedOccupation.map { selected ->
            Occupation.values()
                .map { occupation ->
                    ChoiceItem(
                        occupation.name,
                        UserProfileLabels.occupationLabel(occupation, getApplication()),
                        isSelected = occupation == selected,
                    )
                }.sortedBy { it.text }
        }
    val hasOccupationFlow: Flow<Boolean> = selectedOccupation.map { it != null }
    override val screenName = "kyc_occupation"
    val eventsFlow = stateStore.loading
    val optionsState =
        stateStore.errors
    val loadingState = stateStore.source

    fun onOccupationSelected(occupation: Occupation) {
        selectedOccupation.value = occupation
    }

    /** Saves the chosen occupation; the user that comes back is handed on as the screen's result. */
    @Suppress("UNCHECKED_CAST")
    fun onNextClicked() {
        // Throws IllegalStateException until an occupation is chosen; hasOccupationFlow emitting
        // true means this check will pass.
        val occupation = checkNotNull(selectedOccupation.value) { "Next button should be disabled without a selection" }
        stateStore.load(userRepository.submitIncome(occupation) as Flow<Resource<AgreementState>>)
    }
}
