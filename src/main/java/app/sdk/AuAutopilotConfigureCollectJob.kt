package app.sdk

internal class AuAutopilotConfigureCollectJob(
    val source: Flow2<PercentageChange>,
    val viewModel: AutopilotConfigureViewModel
) {
    suspend fun run() {
        source.collect(ConfigureStateCollector(viewModel))
    }

    private class ConfigureStateCollector(
        private val viewModel: AutopilotConfigureViewModel
    ) : FlowCollector3<PercentageChange> {
        override suspend fun emit(value: PercentageChange) {
            // Each emitted change replaces configState, so only the latest value is kept.
            viewModel.configState.value = value
        }
    }
}
