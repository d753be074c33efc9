package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The card update flow that UpdateCardDetailsRootFragment hosts (PIN setup, PIN entry, activation
 * by expiry, replacing a card, ordering a virtual or bills card). Its first parameter is the
 * root's [CardPinSetupUrlInfo], the card id as a [Label], or null when a new card is ordered; the
 * three flags say which card is ordered. The screens report through [actions] and
 * [navigationEvents]; the root shows each [destinations] value and leaves on [finishEvents].
 */
class OrderReplacementCardViewModel(
    application: Application,
    alias: Any?,
    orderNewCard: Boolean,
    orderNewVirtualCard: Boolean,
    orderNewBillsCard: Boolean,
) : AndroidViewModel(application) {
    /** The PIN page to open; an activated card's page is set by the expiry step. */
    @JvmField var cardPinSetupUrlInfo: CardPinSetupUrlInfo? = alias as? CardPinSetupUrlInfo
    @JvmField val pinEntryRequest: String? = (alias as? Label)?.value
    /** The card whose PIN is typed in the app. */
    val cardId: String? get() = pinEntryRequest ?: cardPinSetupUrlInfo?.cardId
    /** Whether the flow activated a physical card (its PIN page follows the expiry step). */
    @JvmField var cardActivated = false
    @JvmField val landingRequested: Boolean = orderNewCard
    @JvmField val virtualCardLandingRequested: Boolean = orderNewVirtualCard
    @JvmField val billsCardLandingRequested: Boolean = orderNewBillsCard

    sealed class Destination {
        object CardExpiration : Destination()
        object CardPin : Destination()
        object Landing : Destination()
        object VirtualCardLanding : Destination()
        object BillsCardLanding : Destination()
        object SuccessOrderReplacement : Destination()
        object PinSuccess : Destination()
        object ReplacementConfirmType0 : Destination()
        object ReplacementConfirmType1 : Destination()
        object ReplacementConfirmType2 : Destination()
        object EnterCardPin : Destination()
        data class EnterCardPinWithValue(val confirmValue: String) : Destination()
        object EnterPinSuccess : Destination()
    }

    /** What the flow's screens report. */
    sealed class Action {
        object Lost : Action()
        object Stolen : Action()
        object Damaged : Action()
        data class PinEntered(val pin: String) : Action()
        object Dismiss : Action()
    }

    sealed class NavigationEvent {
        object VirtualCardOrdered : NavigationEvent()
        object PinDone : NavigationEvent()
        object ExpirationConfirmed : NavigationEvent()
    }

    /** The screen shown; the root sets the first one. */
    @JvmField val events = MutableStateFlow<Destination?>(null)
    val destinations: Flow<Destination> = events.filterNotNull()

    private val finish = EventChannel<Unit>()
    val finishEvents: Flow<Unit> = finish

    @JvmField val actions = EventChannel<Action>()
    @JvmField val navigationEvents = EventChannel<NavigationEvent>()

    init {
        viewModelScope.launch {
            actions.collect { action ->
                when (action) {
                    // Each replacement reason has its own confirmation.
                    Action.Lost -> events.value = Destination.ReplacementConfirmType0
                    Action.Stolen -> events.value = Destination.ReplacementConfirmType1
                    Action.Damaged -> events.value = Destination.ReplacementConfirmType2
                    // The PIN is typed twice: the second entry carries the first to compare.
                    is Action.PinEntered -> events.value = when (val shown = events.value) {
                        is Destination.EnterCardPinWithValue -> Destination.EnterPinSuccess
                        else -> if (shown == Destination.EnterPinSuccess) shown else Destination.EnterCardPinWithValue(action.pin)
                    }
                    Action.Dismiss -> goBack()
                }
            }
        }
        viewModelScope.launch {
            navigationEvents.collect { event ->
                events.value = when (event) {
                    NavigationEvent.VirtualCardOrdered -> Destination.SuccessOrderReplacement
                    NavigationEvent.PinDone -> Destination.PinSuccess
                    // An activated physical card gets its PIN next, on the card's PIN page.
                    NavigationEvent.ExpirationConfirmed -> {
                        cardActivated = true
                        Destination.CardPin
                    }
                }
            }
        }
    }

    /** Leaves the flow. */
    fun goBack() = finish.post(Unit)
}
