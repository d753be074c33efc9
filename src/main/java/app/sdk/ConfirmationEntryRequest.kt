package app.sdk

/**
 * What the crypto order pad hands its confirmation: the side, the fiat paid or received (source) and the coin
 * (destination) with the amounts as typed, the coin's precision, and the asset the user typed the amount in.
 */
data class ConfirmationEntryRequest(
    val direction: QuoteDirection,
    val sourceAssetCode: AssetCode,
    val sourceAmount: String,
    val destinationAssetCode: AssetCode,
    val destinationAmount: String,
    val precision: Int,
    val fromAsset: AssetCode,
)
