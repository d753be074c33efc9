/*
 * Feeds the off-info filtered Booleans into a UnitCollector that wraps the downstream Unit
 * collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitFlow(private val source: ShowOffInfoFilterFlow) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(UnitCollector(collector))
    }
}
