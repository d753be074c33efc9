package app.sdk

import androidx.lifecycle.ViewModel

/** The activity's passcode challenges: each result is handed to the screens that asked. */
class CardViewModel : ViewModel() {
    val challengeResults = FlowFieldUtils.createChannel<ResultEvent>()

    fun submitResultEvent(result: ResultEvent) {
        challengeResults.sendEvent(result)
    }
}
