/*
 * Gates a load-result state flow on the view model's item visibility. Collecting it collects the
 * upstream through a FilteredStateFlowCollector, which forwards each result while isItemVisible is
 * true and null otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FilteredStateFlow(
    private val upstream: MutableStateFlow<LoadResult<Item>?>,
    private val viewModel: HomeTabViewModel,
) : Flow<LoadResult<Item>?> {
    override suspend fun collect(collector: FlowCollector<LoadResult<Item>?>) {
        val filteredCollector = FilteredStateFlowCollector<LoadResult<Item>?>(collector, viewModel)
        upstream.collect(filteredCollector)
    }
}
