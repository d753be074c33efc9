/*
 * Wraps any flow so each item reaches the collector as a payload-free success or failure.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingFlow(
    private val upstream: Flow<*>,
) : Flow<Resource<Unit>> {
    override suspend fun collect(collector: FlowCollector<Resource<Unit>>) {
        upstream.collect(ResultMappingCollector(collector))
    }
}
