/*
 * Emits, for each ContextNameSource.Entry, the name for the view model's current context, or null
 * whenever the view model has a context name override.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContextNameFlow(
        private val source: StateFlow<ContextNameSource.Entry>,
        private val viewModel: InstrumentCategoryViewModel
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ContextNameFlowCollector(collector, viewModel))
    }

    private class ContextNameFlowCollector(
            private val collector: FlowCollector<String?>,
            private val viewModel: InstrumentCategoryViewModel
    ) : FlowCollector<ContextNameSource.Entry> {
        override suspend fun emit(value: ContextNameSource.Entry) {
            // Override and current context are read at each emission, so changing them takes
            // effect only on the source's next Entry.
            val name = if (viewModel.contextNameOverride == null) {
                value.nameFor(viewModel.currentContext)
            } else {
                null
            }
            collector.emit(name)
        }
    }
}
