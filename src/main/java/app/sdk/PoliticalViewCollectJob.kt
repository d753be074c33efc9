/*
 * Collects resource updates and, for each Resource.Success, sends the given DisclosureChange.Added
 * into the view model's loadingState. Every other state is ignored, and run suspends until the
 * source completes.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class PoliticalViewCollectJob(
    val source: Flow<Resource<*>>,
    val viewModel: CreatePortfolioProfileRegulatoryPoliticalViewModel,
    val handler: DisclosureChange.Added
) {
    suspend fun run() {
        source.collect(RegulatoryEventCollector(viewModel, handler))
    }

    private class RegulatoryEventCollector(
        private val viewModel: CreatePortfolioProfileRegulatoryPoliticalViewModel,
        private val handler: DisclosureChange.Added
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value) {
                is Resource.Success -> viewModel.loadingState.send(handler)
                else -> {}
            }
        }
    }
}
