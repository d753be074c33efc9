package app.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The featured ETF choice as its root, FeaturedEtfSelectionRootFragment, sees it: the screen to show
 * ([destinations]) and the flow's end ([finished]). The root and its screens share this one model
 * (the congratulations screen asks for it as FeaturedEtfCongratulationsViewModel): the selection
 * screen hands on the chosen ETF ([actions]) or closes ([closeEvents]); the congratulations screen
 * goes on to autopilot ([events]), to funding the choice ([navigateToFund]) or ends the flow ([close]).
 */
class FeaturedEtfSelectionCoordinator : ViewModel() {
    sealed class Destination {
        object Selection : Destination()
        data class Congratulations(val assetCode: String, val instrumentId: String) : Destination()
        object Autopilot : Destination()
        data class InstrumentOrder(val instrumentId: String) : Destination()
    }

    sealed class Action {
        data class Select(val assetCode: String, val instrumentId: String) : Action()
    }

    sealed class Event {
        object Primary : Event()
    }

    /** Kept until the root collects them, so a screen asked for before the root listens still shows. */
    val destinationEvents = Channel<Destination>(Channel.UNLIMITED)
    val destinations: Flow<Destination> = destinationEvents.receiveAsFlow()

    val closeEvents = EventChannel<Unit>()
    val finished: Flow<Unit> = closeEvents

    /** The order screen's end (opened to fund the choice, it asks its parent for this model as ParentViewModel). */
    val event: MutableSharedFlow<Unit> get() = closeEvents

    /** The AU autopilot's root, opened from the congratulations, ends the flow through this once its plan is set up. */
    val doneEvent: MutableSharedFlow<Unit> get() = closeEvents

    val actions = EventChannel<Action>()
    val events = EventChannel<Event>()

    init {
        // The chosen ETF is saved by the selection screen; its congratulations come next.
        viewModelScope.launch {
            actions.collect { if (it is Action.Select) destinationEvents.send(Destination.Congratulations(it.assetCode, it.instrumentId)) }
        }
        viewModelScope.launch {
            events.collect { if (it == Event.Primary) destinationEvents.send(Destination.Autopilot) }
        }
    }

    /** The congratulations screen's close: the flow ends. */
    fun close() = closeEvents.post(Unit)

    /** Buys into the chosen ETF: the order screen for it. */
    fun navigateToFund(instrumentId: String) {
        destinationEvents.trySend(Destination.InstrumentOrder(instrumentId))
    }
}

/** The featured ETF flow's coordinator as the order screen it opens names it. */
typealias ParentViewModel = FeaturedEtfSelectionCoordinator

/** The featured ETF flow's coordinator as the AU autopilot root it opens names it. */
typealias ParentNavigationViewModel = FeaturedEtfSelectionCoordinator
