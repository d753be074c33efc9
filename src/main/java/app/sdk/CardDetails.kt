package app.sdk

/**
 * The card the details screen shows: its title (the card's number as shown), the value its path
 * is read from (the expiry as yyyyMM, which CardPathFlow shows as MM/yyyy) and its CVV.
 */
data class CardDetails(
    @JvmField val title: String,
    @JvmField val cardNumber: String,
    @JvmField val cvv: String = "",
)
