/*
 * Wraps an upstream flow so that collecting it yields one performance label string per upstream
 * value, through PerformanceCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformanceFlow(
    private val upstream: Flow<A>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PerformanceCollector(collector, viewModel))
    }
}
