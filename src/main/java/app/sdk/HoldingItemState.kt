package app.sdk

/** The crypto asset screen's holding row: the gain's direction, its title, the value, the coins held and the gain. */
data class HoldingItemState(
    @JvmField val changeDirection: Int,
    @JvmField val title: CharSequence,
    @JvmField val currentValue: CharSequence,
    @JvmField val coinsValue: CharSequence,
    @JvmField val changeText: CharSequence,
)
