/*
 * Turns each value of a source flow into a formatted fee label by collecting it through a new
 * FeeLabelMapper on every collection.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class FeeLabelFlow<T>(
    private val source: Flow<T>,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FeeLabelMapper(collector, viewModel))
    }
}
