/*
 * Waits 300 milliseconds, then shows the spend-jar tutorial's empty state on the view model.
 */
package app.sdk

import kotlinx.coroutines.delay

class ResumeDelayCoroutine(
    private val viewModel: AuSpendingAccountOverviewViewModel
) {

    suspend fun invoke() {
        delay(300L)
        viewModel.emptyStateVisibleState.show(TutorialType.SPEND_JAR_AU)
    }
}
