/*
 * Turns each jar list state from the source into one boolean that says whether the mapped content
 * has items and the tax check passes. The outer flow only wraps the collector it is given, so
 * mapping happens per emission and inherits the source's timing and cancellation.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapFlow(
    private val source: StateFlowSource<JarListState>,
    private val checker: HomeTabViewModel,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMapCollector(collector, checker))
    }

    class BooleanMapCollector(
        private val collector: FlowCollector<Boolean>,
        private val checker: HomeTabViewModel,
    ) : FlowCollector<JarListState> {
        override suspend fun emit(value: JarListState) {
            val mapped = JarListMapper2.toContent(value)
            // Short-circuits: isTaxEnabled is asked only when the list has items, and it is asked
            // again on every emission rather than cached.
            val result = mapped.items.isNotEmpty() && checker.isTaxEnabled()
            collector.emit(result)
        }
    }
}
