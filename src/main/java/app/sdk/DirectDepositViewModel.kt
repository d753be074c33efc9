package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The fund-account flow's coordinator (FundAccountRootFragment): the
 * launch flags pick the first screen, the child screens post the next one.
 */
class DirectDepositViewModel(
    application: Application,
    val shouldShowLanding: Boolean,
    val showSalarySweeperOnly: Boolean,
    val shouldShowDebitCardEntry: Boolean,
    val shouldShowConnectedAccountEntry: Boolean,
    val shouldShowSalarySweeperDetails: Boolean,
    val featureFlags: FlagStore,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val backgroundFlowCollector: BackgroundFlowCollector,
) : AndroidViewModel(application) {

    /** What the child screens report to the flow. */
    sealed class Event {
        /** The landing's Next: on to the ways of adding money. */
        object FundAccountNext : Event()

        /** The salary sweeper's state changed: it is now on or off. */
        data class Toggle(val isEnabled: Boolean) : Event()
    }

    /** What the direct deposit screen reports: its Done. */
    sealed class Action {
        object DetailsDone : Action()
    }

    sealed class Destination {
        object Landing : Destination()
        object MembershipFee : Destination()
        object MethodList : Destination()
        object DirectDeposit : Destination()
        object SalarySweeperLanding : Destination()
        data class SalarySweeperDetails(val showAddMoreFunds: Boolean) : Destination()
        object DebitCardEntry : Destination()
        object ConnectedAccountEntry : Destination()
        object AccountPicker : Destination()
        object Confirmation : Destination()
        data class Success(val fundRequestType: String) : Destination()
    }

    val navigateEmitter = EventChannel<Destination>()
    val navigateEvents = navigateEmitter
    val resetEvents = EventChannel<Destination>()
    val closeEvents = EventChannel<Unit>()
    val events = EventChannel<Event>()
    val actions = EventChannel<Action>()

    /** Whether the salary sweeper is on, as the last [Event.Toggle] left it. */
    var isEnabled = false
        private set

    /** The child screens' name for [navigateEmitter]. */
    val navigationEvents = navigateEmitter

    /** The deposit the entry screen asks for, which the confirmation carries out. */
    var transferRequest: PayoutOption? = null

    /** The account picked in the picker sheet, for the entry screen to take. */
    val currentAccountEvent = EventChannel<AccountItem>()

    /** The flow animates no screen change, so back never lands mid-transition. */
    val isTransitioning = false

    /** A picked connected account becomes the entry screen's source; none picked keeps the current one. */
    fun navigateAfterConnectedAccountPicker(account: AccountItem?) {
        if (account != null) currentAccountEvent.post(account)
    }

    fun navigateBack() = closeEvents.post(Unit)

    /** The salary sweeper details' Done: the flow closes. */
    fun close() = closeEvents.post(Unit)

    /**
     * The landing's skip: funding is left for later, so onboarding moves on from the fund step (the
     * app then shows the next one).
     */
    fun onSkip() {
        val next = userRepository.nextStep(ActivationStep.FUND_ACCOUNT)
        sessionManager.saveActivationStep(next)
        backgroundFlowCollector.collect("update_user_activation_step", userRepository.updateActivationStep(next))
    }

    init {
        viewModelScope.launch {
            events.collect {
                if (it == Event.FundAccountNext) navigateEmitter.post(Destination.MethodList)
                if (it is Event.Toggle) isEnabled = it.isEnabled
            }
        }
        // The direct deposit is set up: the flow ends.
        viewModelScope.launch { actions.collect { if (it == Action.DetailsDone) closeEvents.post(Unit) } }
    }

    /** The success screen's end: the whole flow closes. */
    fun finishFlow() = closeEvents.post(Unit)
}
