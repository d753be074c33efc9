package app.sdk

/**
 * A stock order's kind and side, read from the order's order_type and side (OrderResponseMapper), and
 * sent back as those two fields of an order request (CreateInstrumentOrderSuspend).
 */
enum class OrderType(@JvmField val side: String, @JvmField val orderType: String) {
    MARKET_BUY("buy", "market"),
    LIMIT_BUY("buy", "limit"),
    MARKET_SELL("sell", "market"),
    LIMIT_SELL("sell", "limit"),
}
