/*
 * Maps each order status to true when the shared switch map gives it code 1 or 2, and to false
 * otherwise.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class InstrumentOrderPadFlow(private val upstream: Flow<OrderStatus?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InstrumentOrderPadMapCollector(collector))
    }

    private class InstrumentOrderPadMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<OrderStatus?> {
        override suspend fun emit(value: OrderStatus?) {
            // The lookup is indexed by ordinal; a null status becomes -1 and so yields false.
            val i = if (value == null) -1 else InstrumentOrderPadViewModel.SwitchMaps.orderStatusSwitchMap[value.ordinal]
            collector.emit(i == 1 || i == 2)
        }
    }
}
