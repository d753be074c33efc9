/*
 * Waits 300 ms, then offers the autopilot tutorial to the UI flow.
 */
package app.sdk

import kotlinx.coroutines.delay

suspend fun AuAutopilotHubViewModel.triggerStartup() {
    delay(300)

    mutableUiFlow.tryEmit(TutorialType.AUTOPILOT_AU)
}
