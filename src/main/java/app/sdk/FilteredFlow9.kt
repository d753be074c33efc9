/*
 * A cold flow that, on each collect, subscribes to the upstream through a FilteredCollector, so
 * every payload reaches the collector either as itself or as null, depending on the view model's
 * flag.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow9(
    upstream: Flow<ResultWrapper<Payload>>,
    viewModel: HomeTabViewModel,
) :
    Flow<ResultWrapper<Payload>?> {
    override suspend fun collect(collector: FlowCollector<ResultWrapper<Payload>?>) {
        upstream.collect(FilteredCollector(collector, viewModel))
    }

    private val upstream: Flow<ResultWrapper<Payload>> = upstream

    private val viewModel: HomeTabViewModel = viewModel

}
