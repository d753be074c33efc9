package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The deposit sweeper setup flow (DepositSweeperSetupRootFragment): which child screen shows, from
 * the root's first destination ([destinationType]) and its screens' steps, and when the flow ends.
 */
class DepositSweeperSetupCoordinator(
    val sweeperRequest: DepositSweeperPrefRequest,
    val destinationType: Int,
    val detectedId: String?,
    application: Application,
) : AndroidViewModel(application) {

    /** The child screens of the flow. */
    sealed class Destination {
        object Landing : Destination()
        data class Preferences(val request: DepositSweeperPrefRequest) : Destination()
        data class Help(val expanded: Boolean) : Destination()
        data class Confirm(val request: DepositSweeperPrefRequest) : Destination()
        object IncomeSelection : Destination()
        data class CreateSuccess(val request: DepositSweeperPrefRequest) : Destination()
        data class Detected(val detectedId: String?) : Destination()
    }

    /** Steps a screen hands to the flow through [actions]. */
    sealed class Action {
        data class ConfirmPreferences(val request: DepositSweeperPrefRequest) : Action()
    }

    val events = MutableSharedFlow<Destination>(extraBufferCapacity = 1)
    val destinations: Flow<Destination> = events

    private val popBackStack = FlowFieldUtils.createChannel<Unit>()
    /** The flow ends: the root leaves the back stack. */
    val popBackStackEvents: Flow<Unit> = popBackStack

    /** The income group chosen on the income selection, which the preferences go on with. */
    val selectedIncomeGroup = MutableStateFlow<PreferenceRequest?>(null)

    inner class Actions {
        /** Confirmed preferences are saved by the confirm screen; the flow shows its success. */
        fun dispatch(action: Action) {
            when (action) {
                is Action.ConfirmPreferences -> events.tryEmit(Destination.CreateSuccess(action.request))
            }
        }
    }

    val actions = Actions()

    /** The landing's Next: the deposits to sweep are picked. */
    fun onLandingNextClicked() {
        events.tryEmit(Destination.IncomeSelection)
    }

    /** The income group is chosen: back to the preferences of the flow's request, for that group. */
    fun onIncomeSelectionNext() {
        val incomeGroupId = selectedIncomeGroup.value?.id ?: sweeperRequest.incomeGroupId
        events.tryEmit(Destination.Preferences(sweeperRequest.copy(incomeGroupId = incomeGroupId)))
    }

    fun onSelectionChanged(selected: PreferenceRequest?) {
        selectedIncomeGroup.value = selected
    }

    /** A detected deposit's sweep is set up from its request. */
    fun handlePrefRequest(request: DepositSweeperPrefRequest) {
        events.tryEmit(Destination.Preferences(request))
    }

    /** The detected deposit's screen is done or dismissed: the flow ends. */
    fun reset() {
        popBackStack.post(Unit)
    }

    fun onBackPressed() {
        popBackStack.post(Unit)
    }

    /** A new sweep's shares are set: they are confirmed. */
    fun openManageSweep(request: DepositSweeperPrefRequest) {
        events.tryEmit(Destination.Confirm(request))
    }

    /** The preferences screen is closed: the flow ends. */
    fun close() {
        popBackStack.post(Unit)
    }
}
