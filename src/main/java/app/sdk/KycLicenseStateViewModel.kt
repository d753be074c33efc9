/*
 * Backs a driver's licence state picker. The reversed default state list is combined with the
 * chosen state into choice items, and a Boolean flow reports whether any state is chosen. onStart
 * seeds the choice from selectedState, and onConfirmClick emits an updated licence copy on
 * eventsFlow.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class KycLicenseStateViewModel(
    application: Application,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_license_state"

    private val states: List<String> = CountryCodes.DEFAULT.states.reversed()

    private val statesValue = MutableValue(states)
    val stateFlow = MutableStateFlow<String?>(null)

    /**
     * Exactly one item is selected when the chosen state is in the list, and none while stateFlow
     * is null.
     */
    val stateItemsFlow = statesValue.combine(stateFlow) { states, selectedState ->
        states.map { state -> ChoiceItem(state, state, isSelected = state == selectedState) }
    }

    val licenseStateMapper: Flow<Boolean> = LicenseStateFlow(stateFlow)

    val selectedState = MutableStateFlow<DriversLicense?>(null)

    val eventsFlow: EventChannel<DriversLicense> =
        FlowFieldUtils.createChannel()

    val eventsFlowAlias: EventChannel<DriversLicense> = eventsFlow

    override fun onStart() {
        stateFlow.value = selectedState.value?.state
    }

    fun onStateSelected(state: String) {
        stateFlow.value = state
    }

    /** The licence goes on with the chosen state; every bit but 8 keeps its other values. */
    fun onConfirmClick() {
        // With no state chosen, nothing is emitted.
        val state = stateFlow.value ?: return
        // With no licence in selectedState, a new DriversLicense is copied; the mask 0x1FF and
        // 8.inv() works out to 0x1F7, or 503.
        eventsFlow.tryEmit(DriversLicense.copy(selectedState.value ?: DriversLicense(), null, null, null, state, null, null, null, 0x1FF and 8.inv()))
    }
}
