package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The existing user's spend activation flow, owned by its root and shared by its steps:
 * the tutorial, the overview (the user must be of age), the address, the annual income, then the
 * spend terms; signed, the account is open and the flow closes.
 */
class ActivationFlowViewModel(
    application: Application,
    @JvmField val session: SessionManager,
    @JvmField val tutorialType: TutorialType,
    @JvmField val timeProvider: TypedSupplier,
    @JvmField val featureFlags: FlagStore,
) : ExistingUserActivateSpendCoordinator(application), TermsCoordinator {

    /** What a step reports. */
    enum class Step { AddressConfirmed }

    /** Next: the annual income is saved; Start: the payment mode step (its backup card added) hands the activation back. */
    enum class Event { Next, Start }

    val stepEvents = EventChannel<Step>()

    /** What the annual income and payment mode steps report. */
    val events = EventChannel<Event>()

    /** The digital-first card step (opened with a flow mode) is done: the account is open. */
    val completionChannel = EventChannel<Unit>()

    /** The ineligible screen was closed: the flow ends. */
    val exitRequests = EventChannel<Unit>()

    /** The signed-in user, as the session holds it. */
    val userState: AgreementState? get() = session.currentUser()

    init {
        viewModelScope.launch {
            merge(stepEvents, events).collect { step ->
                navigate(when (step) {
                    Step.AddressConfirmed -> Destination.NextStep
                    Event.Start -> Destination.Close
                    else -> Destination.Terms
                })
            }
        }
        viewModelScope.launch { exitRequests.collect { dismiss() } }
        viewModelScope.launch { completionChannel.collect { navigate(Destination.Close) } }
    }

    override fun startActivationFlow(isVisible: Boolean) {
        if (isVisible) navigate(Destination.ShowTutorial(tutorialType))
    }

    /** The overview's apply: a user of age confirms the address next, a younger one can't have the account. */
    fun collectDates(dateOfBirth: LocalDate) {
        val age = Period.between(dateOfBirth, timeProvider.getTokenDetails().toLocalDate()).years
        navigate(if (age >= MINIMUM_AGE) Destination.AddressConfirmation else Destination.Ineligible)
    }

    /** The spend terms were signed ([state] the user the server answered with): the account is open. */
    override fun handleState(state: AgreementState?) {
        if (state != null) navigate(Destination.Close)
    }

    private companion object {
        const val MINIMUM_AGE = 18
    }
}
