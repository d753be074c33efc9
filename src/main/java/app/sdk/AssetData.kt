package app.sdk

/** Market prices of one asset, keyed by its asset code (MarketDataMapper builds it from MarketDataResponse). */
data class AssetData(
    @JvmField val assetCode: String,
    @JvmField val closePrice: CurrencyAmount?,
    @JvmField val closePriorPrice: CurrencyAmount?,
    @JvmField val bidPrice: CurrencyAmount,
    @JvmField val askPrice: CurrencyAmount,
    @JvmField val openPrice: CurrencyAmount?,
    @JvmField val highPrice: CurrencyAmount?,
    @JvmField val lowPrice: CurrencyAmount?,
    @JvmField val lastTradePrice: CurrencyAmount,
)
