/*
 * Turns a stream of AccountItem values into a Flow of their id strings, passing each one on as it
 * arrives.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DestinationIdFlow(
    private val source: StateFlowSource<AccountItem>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it.id.value) }
    }
}
