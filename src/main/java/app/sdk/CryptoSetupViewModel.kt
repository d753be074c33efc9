package app.sdk

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The crypto setup flow's root asks for its view model by this name. */
typealias CryptoSetupCoordinator = CryptoSetupViewModel

/**
 * The crypto setup flow's view model: CryptoSetupRootFragment asks for it as `CryptoSetupCoordinator`, its child
 * screens share it through the root. It is built with the flow type (0 the intro, 1 from the selected asset, 2 buy,
 * -1 without arguments) and the selected asset. The root shows each [Destination]; the screens move the flow on with
 * [actions] and [events]: the intro's welcome goes on to the terms, whose acceptance ends the flow; a coin picked in
 * the list shows its information, whose buy or sell opens the order pad, the pad's entry its confirmation, and the
 * executed order ends the flow.
 */
class CryptoSetupViewModel(
    val application: Application,
    val flowType: Int,
    val selectedAsset: AssetCode?,
) : ViewModel() {
    val actions = Channel<Action>(Channel.UNLIMITED)

    val events = EventChannel<Any>()

    val termsEvent = EventChannel<Unit>()

    private val destinationChannel = Channel<Destination>(Channel.UNLIMITED)
    val destinations: Flow<Destination> = destinationChannel.receiveAsFlow()

    private val dismissChannel = Channel<Unit>(Channel.UNLIMITED)
    val dismissEvents: Flow<Unit> = dismissChannel.receiveAsFlow()

    private var started = false

    sealed class Destination {
        object Onboarding : Destination()
        object Terms : Destination()
        object CryptoList : Destination()
        data class ShowAssetInformation(val asset: AssetCode) : Destination()
        data class OrderPad(val request: OrderPadRequest) : Destination()
        data class OrderPadConfirmation(val request: ConfirmationEntryRequest) : Destination()
    }

    sealed class Action {
        data class Confirm(val entry: ConfirmationEntryRequest) : Action()
        data class SelectAsset(val asset: AssetCode) : Action()
        data class OpenOrderPad(val request: OrderPadRequest) : Action()
    }

    sealed class Event {
        object Next : Event()
    }

    init {
        viewModelScope.launch { for (action in actions) handle(action) }
        viewModelScope.launch { events.collect { handle(it) } }
        viewModelScope.launch { termsEvent.collect { finish() } }
    }

    private fun handle(value: Any) {
        destinationChannel.trySend(
            when (value) {
                Event.Next -> Destination.Terms
                is Action.SelectAsset -> Destination.ShowAssetInformation(value.asset)
                is Action.OpenOrderPad -> Destination.OrderPad(value.request)
                is Action.Confirm -> Destination.OrderPadConfirmation(value.entry)
                else -> return
            }
        )
    }

    /** The flow's first screen, once: the intro's welcome, the selected asset's information, or the coin list. */
    fun loadNavigationState() {
        if (started) return
        started = true
        val asset = selectedAsset
        destinationChannel.trySend(
            when {
                flowType == CryptoSetupRootFragment.INITIAL_FLOW -> Destination.Onboarding
                asset != null -> Destination.ShowAssetInformation(asset)
                else -> Destination.CryptoList
            }
        )
    }

    /** The flow is done (the terms accepted, the order executed): the root leaves. */
    fun finish() {
        dismissChannel.trySend(Unit)
    }

    /** The flow's screens are gone (the root was shown again without them): its first screen shows again. */
    fun reset() {
        started = false
    }
}

/** The coin list hands its pick on with `actions += action`. */
operator fun <T> SendChannel<T>.plusAssign(value: T) {
    trySend(value)
}
