package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Exposes the upstream provider flow as strings, and each collect call routes the values through a
 * new ProviderNameCollector.
 */
class ProviderNameFlow(
    private val upstream: Flow<EtfProviderType>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ProviderNameCollector(collector, viewModel))
    }
}
