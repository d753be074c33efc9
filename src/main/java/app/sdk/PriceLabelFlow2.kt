/*
 * Formats each position's price change into one label that combines the money amount with the
 * percentage.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class PriceLabelFlow2(
    private val upstream: Flow<EtfPosition>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PriceLabelCollector(collector))
    }

    class PriceLabelCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<EtfPosition> {
        override suspend fun emit(value: EtfPosition) {
            val amount = MoneyFormatAndFieldMath.formatWithSymbol(value.change, false)
            val percent = NumberFormatter.format(value.percent, 0, 6)
            // The two parts are formatted separately and joined as the amount followed by the
            // percent in parentheses.
            downstream.emit("$amount ($percent)")
        }
    }
}
