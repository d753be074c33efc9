/*
 * Marks the order with the given id as canceled by sending a "canceled" status update through the
 * repository's instruments API service.
 */
package app.sdk

import com.minolia.api.stocks.json.OrderStatusBody

suspend fun cancelOrderCoroutine(repository: InstrumentRepositoryImpl, orderId: String): ApiResponse<Unit> {
    val orderStatusBody = OrderStatusBody("canceled")
    return repository.instrumentsApiService.updateOrderStatus(orderId, orderStatusBody)
}
