/*
 * Maps the orders to their instrument ids and forwards every value from the repository's
 * instrument stream to the upstream collector.
 */
package app.sdk
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector


suspend fun PendingOrderListViewModel.collectPendingOrders(
    upstream: FlowCollector<Any?>,
    orders: List<OrderEntity>,
) {
    upstream.emitAll(instrumentRepository.streamInstruments(orders.map(OrderEntity::instrumentId)))
}
