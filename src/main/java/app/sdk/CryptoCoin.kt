package app.sdk

/** A crypto asset the app offers, with its price per unit (the asset list's index rate). */
data class CryptoCoin(
    @JvmField val asset: AssetInfo,
    @JvmField val priceAmount: CurrencyPair,
)
