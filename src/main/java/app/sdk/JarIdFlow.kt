/*
 * Maps each jar from the source flow to its id string, collecting the source only when this flow
 * is collected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JarIdFlow(private val source: Flow<Jar>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            // Emits the jar's id value.
            collector.emit(it.id.value)
        }
    }
}
