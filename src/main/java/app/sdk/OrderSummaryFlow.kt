/*
 * Maps each PriceChange to a "symbol price" display string, and emits null whenever the source
 * value is null.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class OrderSummaryFlow(private val source: ValueSource<PriceChange?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { collector.emit(it?.let { "${it.symbol} ${it.quote.price}" }) }
    }
}
