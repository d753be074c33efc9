/*
 * Wraps an order status flow as a Boolean flow. Each upstream value is mapped as it arrives and
 * passed to the downstream collector, so every collection of this flow collects the upstream once.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps order status values to whether the order is pending or processing.
 */
private class InstrumentOrderPadBooleanFlow(
    private val upstream: Flow<OrderStatus?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            InstrumentOrderPadBooleanCollector(
                collector
            )
        )
    }

    private class InstrumentOrderPadBooleanCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<OrderStatus?> {

        override suspend fun emit(value: OrderStatus?) {
            // A null status is not in the list, so it gives false, as does any status other than
            // these two.
            val disabled = value in listOf(
                OrderStatus.PENDING,
                OrderStatus.PROCESSING
            )

            downstream.emit(disabled)
        }
    }
}
