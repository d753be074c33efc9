/*
 * Merges an array of Resource2 flows with combine, emitting a list of their latest values each
 * time any flow emits, once all have emitted.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombineFlow(val flows: Array<Flow<Resource2<*>>>) : Flow<List<Resource2<*>>> {

    override suspend fun collect(collector: FlowCollector<List<Resource2<*>>>) {
        combine(*flows) { values ->
            values.toMutableList()
        }.collect(collector)
    }
}
