package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Every non-digit character is stripped, so "12 34-5" emits "12345" and all-letter input emits "".
 */
class DigitsOnlyFlow(upstream: StateFlow<String>) : Flow<String> {
    private val upstream: Flow<String> = upstream

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit(value.filter { it.isDigit() })
        }
    }
}
