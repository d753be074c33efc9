/*
 * Exposes a Boolean state flow filtered to its false values, so collectors receive only the false
 * emissions.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NotTrueFilterFlow(private val source: StateFlow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotTrueFilterCollector(collector))
    }
}
