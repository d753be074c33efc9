/*
 * Turns each string from the upstream state flow into whether it passes the tax file number check,
 * emitting once per upstream value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TaxFileNumberValidFlow(upstream: StateFlow<String>) : Flow<Boolean> {
    private val upstream: Flow<String> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            // Valid only when the input is exactly nine digits
            collector.emit(value.length == 9 && value.all { it.isDigit() })
        }
    }
}
