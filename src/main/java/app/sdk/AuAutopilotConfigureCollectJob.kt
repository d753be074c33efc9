/*
 * Copies each PercentageChange from source into the view model's configState, so each new value
 * replaces the last one, and run suspends until the source completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuAutopilotConfigureCollectJob(
    val source: Flow<PercentageChange>,
    val viewModel: AutopilotConfigureViewModel
) {
    suspend fun run() {
        source.collect(ConfigureStateCollector(viewModel))
    }

    private class ConfigureStateCollector(
        private val viewModel: AutopilotConfigureViewModel
    ) : FlowCollector<PercentageChange> {
        override suspend fun emit(value: PercentageChange) {
            viewModel.configState.value = value
        }
    }
}
