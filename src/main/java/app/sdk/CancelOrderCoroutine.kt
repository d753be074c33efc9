package app.sdk

import com.minolia.api.stocks.json.OrderStatusBody

suspend fun cancelOrderCoroutine(repository: InstrumentRepositoryImpl, orderId: String): Any? {
    // An order is cancelled by setting its status to "canceled".
    val orderStatusBody = OrderStatusBody("canceled")
    return repository.stocksApi.updateOrderStatus(orderId, orderStatusBody)
}
