package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Holds the single chosen occupation and exposes it as a list of options for the picker.
 */
class KycOccupationSelectorViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository,
) : BaseViewModel(application, logger) {

    private val stateStore = StateHolder<AgreementState>(viewModelScope)

    private val selectedOccupation: MutableStateFlow<Occupation?> = MutableStateFlow(null)

    /**
     * Sorted by localised label, not enum order, so the order can change with the device language.
     * At most one item is selected.
     */
    val optionsFlow: Flow<List<OccupationItem>> =
        selectedOccupation.map { selected ->
            Occupation.values()
                .map { occupation ->
                    OccupationItem(
                        label = occupation.toLabel(context),
                        occupation = occupation,
                        isSelected = occupation == selected,
                    )
                }.sortedBy { it.label }
        }
    /**
     * Emits false until an occupation is chosen.
     */
    val hasOccupationFlow: Flow<Boolean> = selectedOccupation.map { it != null }
    override val screenName = "kyc_occupation"
    val eventsFlow = stateStore.events
    val optionsState =
        stateStore.options.stateInViewModel(this, logger = logger)
    val loadingState = stateStore.loading.stateIn(scope = viewModelScope)
}
