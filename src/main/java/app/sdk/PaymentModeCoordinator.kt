package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * The card payment mode flow (pay now or pay later): the screen PaymentModeRootFragment shows and
 * the end of the flow. The backup card prompt reports through [events] and [proceed].
 */
class PaymentModeCoordinator(application: Application, @JvmField val flowMode: FlowMode, logger: Logger) : BaseViewModel(application, logger) {
    enum class FlowMode { DEFAULT, NEW_USER_ACTIVATE, EXISTING_USER_ACTIVATE, PAY_NOW }

    /** Why the backup card is asked for; the prompt acts on its position: 0 and 3 complete, 1 proceeds, 2 retries. */
    enum class PaymentMode { CHANGE_MODE, ACTIVATE, RETRY_PAYMENT, PAY_NOW }

    sealed class Destination {
        object ShowOnboarding : Destination()
        data class ShowPaymentMode(val cardMode: PaymentMethod2?) : Destination()
        object ShowBackupPrompt : Destination()
        object ShowPayLater : Destination()
        object ShowActivation : Destination()
    }

    sealed class Event {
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

    val events = EventChannel<Event>()

    init {
        // The prompt's outcomes: a finished flow leaves it, a retry asks for a card again, a
        // choice shows the modes with it picked.
        viewModelScope.launch {
            events.collect {
                when (it) {
                    Event.Complete -> backEvents.post(Unit)
                    Event.Retry -> paymentModeState.post(Destination.ShowBackupPrompt)
                    is Event.SelectPaymentOption -> paymentModeState.post(Destination.ShowPaymentMode(it.option))
                }
            }
        }
    }

    /** After a backup card is added while activating, the pay-later terms come next, then activation. */
    fun proceed() = paymentModeState.post(if (flowMode == FlowMode.EXISTING_USER_ACTIVATE) Destination.ShowActivation else Destination.ShowPayLater)
}
