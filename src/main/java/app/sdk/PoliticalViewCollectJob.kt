package app.sdk

internal class PoliticalViewCollectJob(
    val source: Flow2<Resource<*>>,
    val viewModel: CreatePortfolioProfileRegulatoryPoliticalViewModel,
    val handler: Added
) {
    suspend fun run() {
        source.collect(RegulatoryEventCollector(viewModel, handler))
    }

    private class RegulatoryEventCollector(
        private val viewModel: CreatePortfolioProfileRegulatoryPoliticalViewModel,
        private val handler: Added
    ) : FlowCollector3<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // Only a successful resource forwards the handler to loadingState; loading and error
            // results send nothing.
            when (value) {
                is Resource.Success -> viewModel.loadingState.send(handler)
                else -> {}
            }
        }
    }
}
