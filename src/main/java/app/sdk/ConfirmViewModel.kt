package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The withdraw flow's coordinator (WithdrawRootFragment, shared with its screens): which screen
 * the root shows, the request the amount screen builds for the confirmation, and the account
 * chosen in the connected-account picker. Submit opens the confirmation, cancel ends the flow.
 */
class ConfirmViewModel(application: Application) : AndroidViewModel(application) {
    enum class Destination { Amount, Picker, Confirmation }

    sealed class Event {
        object Submit : Event()
        object Cancel : Event()
    }

    val navigation = MutableSharedFlow<Destination?>(0, 1)
    val destinations: Flow<Destination?> = navigation

    private val dismissChannel = EventChannel<Unit>()
    val dismissEvents: Flow<Unit> = dismissChannel

    val events = EventChannel<Event>()

    /** The confirmation screen's signal that the withdrawal went through. */
    val confirmEvents = EventChannel<Unit>()

    /** The withdrawal the amount screen asked for; the confirmation screen is built with it. */
    var request: WithdrawRequest? = null
    val amountInCents: WithdrawRequest? get() = request

    /** The account picked in the connected-account picker, for the amount screen's target. */
    val pickedAccountFlow = MutableSharedFlow<AccountItem>(0, 1)

    init {
        viewModelScope.launch {
            events.collect { event ->
                when (event) {
                    Event.Submit -> navigation.emit(Destination.Confirmation)
                    Event.Cancel -> dismissChannel.emit(Unit)
                }
            }
        }
    }
}

/** Hands the account chosen in the picker to the withdraw flow's coordinator. */
class ConnectedAccountResultListener(private val coordinator: ConfirmViewModel) : (AccountItem) -> Unit {
    override fun invoke(account: AccountItem) {
        coordinator.pickedAccountFlow.tryEmit(account)
    }
}

/** What the withdraw amount screen hands to the confirmation: the connected account paid to, its bank, the amount. */
data class WithdrawRequest(val details: Details, val amount: CurrencyAmount) {
    data class Details(val account: AccountItem, val bankName: String)
}
