/*
 * Writes each preferences result that has a value into the view model; results whose valueOrNull
 * is null leave its state unchanged.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class AuAutopilotStateCollector(private val coordinator: InstrumentSelectionViewModel) : FlowCollector<Try<AuAutoInvestPreferences>> {

    override suspend fun emit(value: Try<AuAutoInvestPreferences>) {
        value.valueOrNull()?.let { watchlist ->
            coordinator.watchlistState.value = watchlist
            // Enabled only while the preferences are incomplete.
            coordinator.enabled.value = !watchlist.isComplete()
        }
    }
}
