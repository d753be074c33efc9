/*
 * Flow that passes each upstream value through MappingCollector, reduced to one Subscription or
 * null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow4(
    val upstream: CacheFlow
) : Flow<Subscription?> {

    override suspend fun collect(downstream: FlowCollector<Subscription?>) {
        upstream.collect(MappingCollector(downstream))
    }
}
