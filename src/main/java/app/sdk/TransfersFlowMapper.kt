package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect wraps its collector in a fresh TransfersFlowCollector, so mapping happens per
 * collection. Values pass through in order, and downstream never receives a Resource.Failure.
 */
class TransfersFlowMapper(val upstream: Flow<Resource<Unit>>) : Flow<Resource<Unit>> {
    override suspend fun collect(collector: FlowCollector<Resource<Unit>>) {
        upstream.collect(TransfersFlowCollector(collector))
    }

    class TransfersFlowCollector(
        val downstream: FlowCollector<Resource<Unit>>,
    ) : FlowCollector<Resource<Unit>> {
        override suspend fun emit(value: Resource<Unit>) {
            // A failure is passed on as a success
            val resource = if (value is Resource.Failure) Resource.Success(Unit) else value
            // Non-failure values, including Success and any other Resource states, are forwarded
            // unchanged.
            downstream.emit(resource)
        }
    }
}
