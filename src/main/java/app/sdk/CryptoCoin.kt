package app.sdk

/**
 * A crypto asset the app offers, with its price per unit (the asset list's index rate) and its change over 24 hours:
 * as a ratio (0.018 for 1.8%) and in the price's currency.
 */
data class CryptoCoin(
    @JvmField val asset: AssetInfo,
    @JvmField val priceAmount: CurrencyPair,
    @JvmField val change: Float = 0f,
    @JvmField val changeValue: Double = 0.0,
)
