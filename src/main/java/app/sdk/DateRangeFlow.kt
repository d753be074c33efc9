/*
 * Wraps an upstream flow so that collecting it yields one formatted date range string per upstream
 * value, through DateRangeCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateRangeFlow(
    private val upstream: Flow<A>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DateRangeCollector(collector, viewModel))
    }
}
