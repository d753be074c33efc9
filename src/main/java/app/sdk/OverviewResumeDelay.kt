/*
 * Waits 300 ms, then emits the spending-jar tutorial event through the view model's tutorial
 * events.
 */
package app.sdk

import kotlinx.coroutines.delay

class OverviewResumeDelay(private val viewModel: SpendingAccountOverviewViewModel) {
    suspend fun resume() {
        delay(300L)
        viewModel.tutorialEvents.emit(TutorialType.SPENDING_JAR)
    }
}
