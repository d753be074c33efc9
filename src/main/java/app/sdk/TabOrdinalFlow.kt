/*
 * Emits each TabType's ordinal, its declaration position, so reordering the enum's constants
 * changes the emitted numbers.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabOrdinalFlow(private val source: Flow<TabType>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(object : FlowCollector<TabType> {
            override suspend fun emit(value: TabType) {
                collector.emit(value.ordinal)
            }
        })
    }
}
