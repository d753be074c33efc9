/*
 * Wraps a state flow of UI events so that each collector sees every value or null, depending on
 * the view model's filter flag. Collecting this flow collects the source through
 * FilterWhenCollector, which reads filterEnabledFlow once per emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FilterWhenFlow(
    private val source: MutableStateFlow<UiEvent<Unit>?>,
    private val viewModel: HomeTabViewModelCore
) : Flow<UiEvent<Unit>?> {

    override suspend fun collect(collector: FlowCollector<UiEvent<Unit>?>) {
        source.collect(FilterWhenCollector(collector, viewModel))
    }

    // Forwards each value while filtering is enabled, otherwise forwards null
    class FilterWhenCollector<T>(
        private val collector: FlowCollector<T?>,
        private val viewModel: HomeTabViewModelCore
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val input = value
            // The flag is read only when a value arrives, so toggling it later does not re-emit or
            // retract earlier values.
            val output: T? = if (viewModel.filterEnabledFlow.value) {
                input
            } else {
                null
            }
            collector.emit(output)
        }
    }
}
