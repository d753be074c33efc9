package app.sdk

/**
 * The crypto asset screen's header: the coin's icon, its price title, the value held, the day's change (direction
 * -1, 0 or 1, and text) and whether anything is held to sell.
 */
data class AssetInfoState(
    @JvmField val drawableResId: Int,
    @JvmField val price: CharSequence,
    @JvmField val change: CharSequence,
    @JvmField val changeDirection: Int,
    @JvmField val changeText: CharSequence,
    @JvmField val sellEnabled: Boolean,
)
