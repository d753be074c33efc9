package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Mirrors the text state with every non-digit character removed, and never completes on its own.
 */
class DigitsOnlyFlow(
    private val upstream: MutableStateFlow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val filteredCollector = DigitsOnlyFlowCollector(collector)
        upstream.collect(filteredCollector)
    }
}
