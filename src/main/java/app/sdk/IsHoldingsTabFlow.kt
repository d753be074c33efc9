/*
 * Emits true for each HOLDINGS tab value and false for every other tab, one Boolean per upstream
 * emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsHoldingsTabFlow(private val source: Flow<TabType>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<TabType?> {
            override suspend fun emit(value: TabType?) {
                collector.emit(value == TabType.HOLDINGS)
            }
        })
    }
}
