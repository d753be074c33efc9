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
}
