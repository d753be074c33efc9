package app.sdk

/** An order's quantity as the API gives it: an amount of an asset (OrderResponseMapper). */
data class AssetAmount(@JvmField val value: Double, @JvmField val assetCode: String, @JvmField val assetType: String)
