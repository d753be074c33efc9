/*
 * Adapts a StateFlow of InstrumentCategory into a Flow of Int by emitting each value's ordinal
 * through a wrapping collector.
 */
package app.sdk

import app.sdk.InstrumentCategoryViewModel.InstrumentCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CategoryOrdinalFlow(private val source: StateFlow<InstrumentCategory>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The source is a StateFlow, so this collection never completes on its own and starts with
        // the current category.
        source.collect(CategoryOrdinalFlowCollector(collector))
    }

    private class CategoryOrdinalFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<InstrumentCategory> {
        override suspend fun emit(value: InstrumentCategory) {
            val ordinal = value.ordinal
            collector.emit(ordinal)
        }
    }
}
