package app.sdk

/** The card the details screen shows: its title and the number its path is read from. */
data class CardDetails(
    @JvmField val title: String,
    @JvmField val cardNumber: String,
)
