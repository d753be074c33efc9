/*
 * Formats each CurrencyAmount from the source with formatWithSymbol(false). It emits one
 * CharSequence per amount, in the order the amounts arrive.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Amount formatted for display
class TextFlow(private val source: Flow<CurrencyAmount>) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(object : FlowCollector<CurrencyAmount> {
            override suspend fun emit(value: CurrencyAmount) {
                collector.emit(value.formatWithSymbol(false))
            }
        })
    }
}
