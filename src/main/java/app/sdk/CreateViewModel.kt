package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The plan-creation flow's coordinator (PnplCreateRootFragment's PnplCreateCoordinator, the schedule step's PnplViewModel):
 * what the steps share (the plan being made, where its money is paid to) and the steps' requests, which move the flow on
 * to the root's next screen: get started -> amount -> schedule -> name and picture -> destination (spending jar) ->
 * confirmation -> success.
 */
class CreateViewModel(application: Application, @JvmField val featureFlags: FlagStore) : AndroidViewModel(application) {
    sealed class Event {
        object CreateClick : Event()
        object Close : Event()
        object SpendingJar : Event()
        object RepaymentPlan : Event()
        object PlanSelected : Event()
    }

    /** The schedule step's request. */
    sealed class ConfirmationFrequency {
        object Confirmed : ConfirmationFrequency()
    }

    /** The root's screens. */
    abstract class Destination {
        object GetStarted : app.sdk.CreateViewModel.Destination()
        object Amount : app.sdk.CreateViewModel.Destination()
        object Schedule : app.sdk.CreateViewModel.Destination()
        object Display : app.sdk.CreateViewModel.Destination()
        object Destination : app.sdk.CreateViewModel.Destination()
        object Confirmation : app.sdk.CreateViewModel.Destination()
        object Success : app.sdk.CreateViewModel.Destination()
        object BackupPaymentPrompt : app.sdk.CreateViewModel.Destination()
    }

    @JvmField val events = EventChannel<Event>()
    @JvmField val pnplState = events
    @JvmField val overview = EventChannel<ConfirmationFrequency>()

    @JvmField val selectedPlan = MutableStateFlow<PnplRepaymentPlan?>(null)
    val planFlow: StateFlow<PnplRepaymentPlan?> = selectedPlan
    val repaymentPlan: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan
    val repaymentPlanState: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan
    val initialRepaymentPlan: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan
    val selectedRepaymentPlan: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan
    val planState: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan
    val repaymentPlanFlow: MutableStateFlow<PnplRepaymentPlan?> get() = selectedPlan

    /** Where the plan's money is paid to: one of the user's accounts, or a contact. */
    @JvmField val paidToState = MutableStateFlow<AccountItem?>(null)
    @JvmField val paidToResult = MutableStateFlow<BankContact?>(null)
    val accountFlow: MutableStateFlow<AccountItem?> get() = paidToState
    val bankContactFlow: MutableStateFlow<BankContact?> get() = paidToResult

    @JvmField val destinationState = MutableStateFlow<Destination?>(null)
    /** Each screen is shown once: a root collecting again (started again) doesn't show the current one anew. */
    private var shown: Destination? = null
    val destinations: Flow<Destination> = destinationState.filterNotNull().filter { it != shown }.onEach { shown = it }

    /** The success screen's done, the amount step's cancel: the flow ends. */
    @JvmField val navigationEvents = EventChannel<Unit>()
    val pendingEvents: EventChannel<Unit> get() = navigationEvents
    val finishEvents: Flow<Unit> = navigationEvents

    init {
        viewModelScope.launch { events.collect(::onEvent) }
        viewModelScope.launch { overview.collect { destinationState.value = Destination.Display } }
    }

    private fun onEvent(event: Event) {
        destinationState.value = when (event) {
            Event.CreateClick -> Destination.Amount
            Event.PlanSelected -> Destination.Schedule
            Event.SpendingJar -> Destination.Confirmation
            Event.RepaymentPlan -> Destination.Destination
            // The confirmation's result is the plan paid out: its success screen follows; elsewhere the flow closes.
            Event.Close -> when (destinationState.value) {
                Destination.Confirmation -> Destination.Success
                else -> return navigationEvents.sendUnit()
            }
        }
    }

    fun navigateWithDestinationAccount(account: AccountItem) {
        paidToResult.value = null
        paidToState.value = account
        destinationState.value = Destination.Confirmation
    }

    fun navigateWithDestinationContact(contact: BankContact) {
        paidToState.value = null
        paidToResult.value = contact
        destinationState.value = Destination.Confirmation
    }

    /** The destination step's add account: on to the confirmation with the account or contact chosen so far (none: the spending account). */
    fun navigateWithDestinationAccountSelection() {
        destinationState.value = Destination.Confirmation
    }
}
