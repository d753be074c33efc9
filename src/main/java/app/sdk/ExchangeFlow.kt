/*
 * Converts each exchange delivered by the mutable state flow into its enum ordinal and emits that
 * integer.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ExchangeFlow(
    private val upstream: MutableStateFlow<Exchange>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ExchangeCollector(collector))
    }

    class ExchangeCollector(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<Exchange> {
        override suspend fun emit(value: Exchange) {
            // Ordinals follow declaration order, so reordering the Exchange constants changes the
            // emitted numbers.
            downstream.emit(value.ordinal)
        }
    }
}
