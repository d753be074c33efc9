/*
 * Turns each upstream element into whether it is non-null, collecting upstream through a
 * NullCheckCollector on every collect call.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullCheckFlow(private val upstream: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NullCheckCollector(collector))
    }
}
