package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the flow, passing each value to the action.
suspend fun Flow<Any?>.collectFlowContinuation(
    action: suspend (Any?) -> Unit
) {
    collect(FlowActionCollector(action))
}

/**
 * Adapts the lambda to FlowCollector; each emit suspends until the action returns.
 */
private class FlowActionCollector(
    private val action: suspend (Any?) -> Unit
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?
    ) {
        action(value)
    }
}
