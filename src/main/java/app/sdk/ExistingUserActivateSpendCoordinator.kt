package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The existing user's spend activation as its root (ExistingUserActivateSpendRootFragment) sees it:
 * the step to show ([navigateToDestination]) and the flow's end ([dismissEvent]). The root asks for
 * it as [ActivationFlowViewModel], which picks the steps, so the root and its steps share one model.
 */
abstract class ExistingUserActivateSpendCoordinator(application: Application) : AndroidViewModel(application) {

    sealed class Destination {
        /** The tutorial story of the account being activated; watched to its end, the overview follows. */
        data class ShowTutorial(val tutorialType: TutorialType) : Destination()
        object Overview : Destination()
        object AddressConfirmation : Destination()

        /** The annual income. */
        object NextStep : Destination()
        object Terms : Destination()

        /** The user can't have the account (too young). */
        object Ineligible : Destination()

        /** The account is activated: the flow closes and the app asks to connect a bank account. */
        object Close : Destination()
    }

    /** Requests wait here until the root collects them. */
    private val destinations = Channel<Destination>(Channel.UNLIMITED)
    val navigateToDestination: Flow<Destination> = destinations.receiveAsFlow()

    private val dismissals = Channel<Unit>(Channel.UNLIMITED)

    /** Leaves the flow without activating. */
    val dismissEvent: Flow<Unit> = dismissals.receiveAsFlow()

    /** A step the root asks for itself (the overview once the tutorial is watched). */
    val actions = EventChannel<Destination>()

    init {
        viewModelScope.launch { actions.collect(::navigate) }
    }

    protected fun navigate(destination: Destination) {
        destinations.trySend(destination)
    }

    protected fun dismiss() {
        dismissals.trySend(Unit)
    }

    /** The root's view was created; [isVisible] is true when it shows no step yet. */
    abstract fun startActivationFlow(isVisible: Boolean)
}
