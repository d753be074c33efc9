package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class KycLicenseStateViewModel(
    application: Application,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override fun stateKey(): String {
        return "kyc_license_state"
    }

    /**
     * The picker lists states in the reverse of CountryCodes.DEFAULT order.
     */
    private val states: List<String> = CountryCodes.DEFAULT.states.reversed()

    private val statesValue = MutableValue(states)
    val stateFlow = MutableStateFlow<String?>(null)

    /**
     * Re-emits when either the list or the selection changes; only the item equal to the selection
     * is marked, and a null selection marks none.
     */
    val stateItemsFlow = statesValue.combine(stateFlow) { states, selectedState ->
        states.map { state -> LicenseStateItem(state, isSelected = state == selectedState) }
    }

    /**
     * Emits true once a state is chosen, false while none is.
     */
    val licenseStateMapper: Flow<Boolean> = LicenseStateFlow(stateFlow)

    val selectedState = MutableStateFlow<String?>(null)

    val eventsFlow: FlowStream<KycLicenseStateFragmentEvent> =
        FlowFieldUtils.createChannel()

    val eventsFlowAlias: FlowStream<KycLicenseStateFragmentEvent> = eventsFlow
}
