package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The card payment-mode onboarding flow as its screens see it: they report the chosen mode and the
 * way out through [events]; [navigationEvents] carries where the flow goes next. A finished flow
 * reloads the user's profile in the background so the session sees the new setting. Its root's
 * [PaymentModeCoordinator] is this model, shared by the root and its screens.
 */
open class OnboardingViewModel2(
    application: Application,
    @JvmField val mode: Args,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    private val backgroundFlowCollector: BackgroundFlowCollector,
) : AndroidViewModel(application) {
    /** Why the flow was opened; the payment mode screens word their titles by it. */
    enum class Args { ONBOARDING, RE_ONBOARDING, SETTINGS_UPGRADE, SETTINGS_CHANGE }

    sealed class Event {
        data class PaymentModeSelected(val paymentMethod: PaymentMethod2) : Event()
        object StartVerification : Event()
        object Finish : Event()
        object Dismiss : Event()
    }

    @JvmField val events = EventChannel<Event>()
    @JvmField val navigationEvents = EventChannel<Event>()

    private val selected = EventChannel<PaymentMethod2>()
    /** The mode picked on the onboarding screen. */
    val selectedPaymentMode: Flow<PaymentMethod2> = selected

    init {
        viewModelScope.launch {
            events.collect { event ->
                when (event) {
                    is Event.PaymentModeSelected -> selected.post(event.paymentMethod)
                    Event.Finish -> {
                        backgroundFlowCollector.collect("payment_mode_onboarding", userRepository.observeProfile(CachePolicy.NETWORK_ONLY))
                        navigationEvents.post(event)
                    }
                    else -> navigationEvents.post(event)
                }
            }
        }
    }
}
