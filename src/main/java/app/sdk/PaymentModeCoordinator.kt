package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * The card payment mode flow (pay now or pay later) as its root, PaymentModeRootFragment, sees it:
 * the screen to show ([destinationFlow]) and the flow's end ([backFlow]). The root and its screens
 * share this one model (the screens ask for it as [OnboardingViewModel2]); the backup card prompt
 * reports through [events] and [proceed].
 */
class PaymentModeCoordinator(
    application: Application,
    @JvmField val flowMode: FlowMode,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    private val backgroundFlowCollector: BackgroundFlowCollector,
) : OnboardingViewModel2(application, flowMode.args, sessionManager, userRepository, backgroundFlowCollector) {
    /** Why the flow was opened, with the wording its screens use for it. */
    enum class FlowMode(val args: Args) {
        DEFAULT(Args.SETTINGS_CHANGE),
        NEW_USER_ACTIVATE(Args.ONBOARDING),
        EXISTING_USER_ACTIVATE(Args.RE_ONBOARDING),
        PAY_NOW(Args.SETTINGS_UPGRADE),
    }

    /** Why the backup card is asked for; the prompt acts on its position: 0 and 3 complete, 1 proceeds, 2 retries. */
    enum class PaymentMode { CHANGE_MODE, ACTIVATE, RETRY_PAYMENT, PAY_NOW }

    sealed class Destination {
        object ShowOnboarding : Destination()
        data class ShowPaymentMode(val cardMode: PaymentMethod2?) : Destination()
        object ShowBackupPrompt : Destination()
        object ShowPayLater : Destination()
        object ShowActivation : Destination()
    }

    /** The backup card prompt's outcomes. */
    sealed class Event : OnboardingViewModel2.Event() {
        object Complete : Event()
        object Retry : Event()
        data class SelectPaymentOption(val option: PaymentMethod2) : Event()
    }

    val paymentMode: PaymentMode = when (flowMode) {
        FlowMode.DEFAULT -> PaymentMode.CHANGE_MODE
        FlowMode.NEW_USER_ACTIVATE, FlowMode.EXISTING_USER_ACTIVATE -> PaymentMode.ACTIVATE
        FlowMode.PAY_NOW -> PaymentMode.PAY_NOW
    }

    val paymentModeState = EventChannel<Destination>()
    val destinationFlow: Flow<Destination> = paymentModeState

    private val backEvents = EventChannel<Unit>()
    val backFlow: Flow<Unit> = backEvents

    init {
        // The onboarding screen's choice shows the modes with it picked.
        viewModelScope.launch { selectedPaymentMode.collect { paymentModeState.post(Destination.ShowPaymentMode(it)) } }
        viewModelScope.launch {
            navigationEvents.collect {
                when (it) {
                    Event.Retry, OnboardingViewModel2.Event.StartVerification -> requestCard()
                    is Event.SelectPaymentOption -> paymentModeState.post(Destination.ShowPaymentMode(it.option))
                    else -> finish()
                }
            }
        }
    }

    /** The chosen mode needs a backup card. */
    fun requestCard() = paymentModeState.post(Destination.ShowBackupPrompt)

    /** After a backup card is added while activating, the pay-later terms come next, then activation. */
    fun proceed() = paymentModeState.post(if (flowMode == FlowMode.EXISTING_USER_ACTIVATE) Destination.ShowActivation else Destination.ShowPayLater)

    /**
     * The flow is done: a new user's activation moves on to its next step (the app then shows it),
     * otherwise the flow leaves.
     */
    private fun finish() {
        if (flowMode != FlowMode.NEW_USER_ACTIVATE) return backEvents.post(Unit)
        val next = userRepository.nextStep(ActivationStep.PAY_NOW_PAY_LATER)
        sessionManager.saveActivationStep(next)
        backgroundFlowCollector.collect("update_user_activation_step", userRepository.updateActivationStep(next))
    }
}
