package app.sdk

import androidx.lifecycle.ViewModel

/** The activity's passcode challenges: each result is handed to the screens that asked. */
class CardViewModel : ViewModel() {
    val events = FlowFieldUtils.createChannel<ResultEvent>()

    /** The challenges screens ask for; MainActivity shows the passcode sheet for each. */
    val challengeRequests = FlowFieldUtils.createChannel<UiEvent.Challenge>()

    fun authenticate(request: UiEvent.Challenge) {
        challengeRequests.sendEvent(request)
    }

    fun submitResultEvent(result: ResultEvent) {
        events.sendEvent(result)
    }

    /** The security settings screen's names for [events] and [authenticate]. */
    val resultEvents get() = events

    fun accept(request: UiEvent) = authenticate(request as UiEvent.Challenge)

    /** The bills account screen's names for [accept] and [events]. */
    fun onRequest(request: UiEvent) = accept(request)

    val requestResults get() = events

    /** The account screen's names for [accept] (the host fragment would show a biometric prompt) and [events]. */
    fun authenticate(host: androidx.fragment.app.Fragment, request: UiEvent) = accept(request)

    val resultFlow get() = events
}
