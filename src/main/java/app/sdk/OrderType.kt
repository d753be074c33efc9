package app.sdk

/** A stock order's kind and side, read from the order's order_type and side (OrderResponseMapper). */
enum class OrderType {
    MARKET_BUY,
    LIMIT_BUY,
    MARKET_SELL,
    LIMIT_SELL,
}
