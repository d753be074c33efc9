package app.sdk

class InstrumentOrderPadFlow(private val upstream: Flow2<OrderStatus?>) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        upstream.collect(InstrumentOrderPadMapCollector(collector))
    }

    private class InstrumentOrderPadMapCollector(private val collector: FlowCollector3<Boolean>) : FlowCollector3<OrderStatus?> {
        override suspend fun emit(value: OrderStatus?) {
            // A null status maps to -1, which is neither accepted case, so it emits false.
            val i = if (value == null) -1 else OrderPadViewModel2.SwitchMaps.orderStatusSwitchMap[value.ordinal]
            collector.emit(i == 1 || i == 2)
        }
    }
}
