package app.sdk

import androidx.lifecycle.ViewModel

/** The activity's passcode challenges: each result is handed to the screens that asked. */
class CardViewModel : ViewModel() {
    val resultEvents = FlowFieldUtils.createChannel<ResultEvent>()

    /** The checks screens ask for; the activity shows the challenge sheet for each. */
    val challengeRequests = FlowFieldUtils.createChannel<UiEvent>()

    fun submitResultEvent(result: ResultEvent) {
        resultEvents.sendEvent(result)
    }

    fun accept(request: UiEvent) {
        challengeRequests.sendEvent(request)
    }
}
