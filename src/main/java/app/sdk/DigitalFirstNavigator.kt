package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The digital-first card flow that DigitalFirstRootFragment hosts: the card details screen (add
 * the card to a wallet), then the success screen. [destinationFlow] is what the root shows,
 * [flowState] emits once when the flow is over; the finished flow moves a new user's onboarding on,
 * or reloads the user's profile in the background.
 */
class DigitalFirstNavigator(
    application: Application,
    @JvmField val mode: OnboardingViewModel2.Args?,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    private val backgroundFlowCollector: BackgroundFlowCollector,
) : AndroidViewModel(application) {
    sealed class Destination {
        object CardDetails : Destination()
        object Success : Destination()
    }

    sealed class Action {
        object NavigateBack : Action()
    }

    @JvmField val destinations = EventChannel<Destination>()
    val destinationFlow: Flow<Destination> = destinations

    private val finished = EventChannel<Unit>()
    val flowState: Flow<Unit> = finished

    @JvmField val navigation = EventChannel<Action>()

    init {
        viewModelScope.launch {
            // Back from the card details leaves the flow, as finishing it does.
            navigation.collect { navigate() }
        }
    }

    /** From the card details to the success screen. */
    fun navigateForward() = destinations.post(Destination.Success)

    /**
     * Ends the flow. Opened as a new user's onboarding step (no mode), the activation moves on from
     * the digital-first step (the app then shows the next one).
     */
    fun navigate() {
        if (mode == null) {
            val next = userRepository.nextStep(ActivationStep.DIGITAL_FIRST)
            sessionManager.saveActivationStep(next)
            backgroundFlowCollector.collect("update_user_activation_step", userRepository.updateActivationStep(next))
        } else {
            backgroundFlowCollector.collect("digital_first_card", userRepository.observeProfile(CachePolicy.NETWORK_ONLY))
        }
        finished.post(Unit)
    }
}
