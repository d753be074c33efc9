package app.sdk

/**
 * Each string from the source is passed through AmountParser.parseAmount, and the parsed Double is
 * emitted in the same order.
 */
internal class MappedAmountFlow(
    private val flow: MutableFlow2<String>
) : Flow2<Double> {

    override suspend fun collect(collector: FlowCollector3<Double>) {
        flow.collect(MappedAmountCollector(collector))
    }

    private class MappedAmountCollector(
        private val collector: FlowCollector3<Double>
    ) : FlowCollector3<String> {

        override suspend fun emit(value: String) {
            collector.emit(AmountParser.parseAmount(value))
        }
    }

}
