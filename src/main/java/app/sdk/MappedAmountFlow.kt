/*
 * Re-exposes a MutableFlow2 of strings as a Flow<Double>. Every collection collects the source and
 * emits AmountParser.parseAmount of each string, one value per upstream value, with no state kept.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedAmountFlow(
    private val flow: MutableFlow2<String>
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(MappedAmountCollector(collector))
    }

    private class MappedAmountCollector(
        private val collector: FlowCollector<Double>
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            collector.emit(AmountParser.parseAmount(value))
        }
    }

}
