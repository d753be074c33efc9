/*
 * Turns BillGroupMapper's emissions into a flow of successes: each collect routes them through
 * MappedFlowCollector, which wraps every value in Resource.Success.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: BillGroupMapper,
) : Flow<Resource.Success<BillGroup>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<BillGroup>>) {
        val downstream = MappedFlowCollector<Any?>(collector)
        upstream.collect(downstream)
    }
}
