package app.sdk

class ExchangeFlow(
    private val upstream: MutableStateFlow2<Exchange>
) : Flow2<Int> {
    override suspend fun collect(collector: FlowCollector3<Int>) {
        upstream.collect(ExchangeCollector(collector))
    }

    class ExchangeCollector(
        private val downstream: FlowCollector3<Int>
    ) : FlowCollector3<Exchange> {
        /**
         * Emits the enum position, so reordering or inserting Exchange constants changes the
         * values downstream sees.
         */
        override suspend fun emit(value: Exchange) {
            downstream.emit(value.ordinal)
        }
    }
}
