/*
 * Feeds each preferences result into the view model's autopilot state collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun InstrumentSelectionViewModel.collectAutopilotState(preferences: Flow<Try<AuAutoInvestPreferences>>) {
    preferences.collect(AuAutopilotStateCollector(this))
}
