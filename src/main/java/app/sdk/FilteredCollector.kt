/*
 * Wraps a downstream collector that accepts nulls, passing each upstream payload through or
 * replacing it based on the view model's filter flag.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    downstream: FlowCollector<ResultWrapper<Payload>?>,
    viewModel: HomeTabViewModel,
) :
    FlowCollector<ResultWrapper<Payload>> {
    override suspend fun emit(value: ResultWrapper<Payload>) {
        // Emits null while the view model's flag is off
        val shouldPass: Boolean = viewModel.isFilterEnabled.value
        val next: ResultWrapper<Payload>? = if (!shouldPass) null else value
        downstream.emit(next)
    }

    private val downstream: FlowCollector<ResultWrapper<Payload>?> = downstream

    private val viewModel: HomeTabViewModel = viewModel

}
