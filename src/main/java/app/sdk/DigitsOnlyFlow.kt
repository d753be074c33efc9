/*
 * Presents a string StateFlow as a flow of digit-only strings. Each collect wraps the caller's
 * collector in DigitsOnlyFlowCollector and, because StateFlow collection never completes, suspends
 * until cancelled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class DigitsOnlyFlow(
    private val upstream: StateFlow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val filteredCollector = DigitsOnlyFlowCollector(collector)
        upstream.collect(filteredCollector)
    }
}
