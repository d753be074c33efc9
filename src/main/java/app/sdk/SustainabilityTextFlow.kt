/*
 * Formats each currency amount from upstream through MoneyFormatAndFieldMath.formatSignedPrefix,
 * with false passed for its flag, and emits one piece of text per amount.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SustainabilityTextFlow(
    private val upstream: Flow<CurrencyAmount>
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect { amount: CurrencyAmount ->
            collector.emit(MoneyFormatAndFieldMath.formatSignedPrefix(amount, false))
        }
    }
}
