/*
 * Passes each upstream value downstream unchanged when the item is visible and replaces it with
 * null when hidden.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilteredStateFlowCollector<T>(
    private val downstream: FlowCollector<LoadResult<Item>?>,
    private val viewModel: HomeTabViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val resource = value as LoadResult<Item>?
        if (viewModel.isItemVisible.value) {
            downstream.emit(resource)
        } else {
            downstream.emit(null)
        }
    }
}
