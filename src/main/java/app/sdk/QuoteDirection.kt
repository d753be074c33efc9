package app.sdk

/** Whether an order pad buys or sells the crypto asset; passed between screens by ordinal. */
enum class QuoteDirection { BUY_FLOW, SELL_FLOW }
