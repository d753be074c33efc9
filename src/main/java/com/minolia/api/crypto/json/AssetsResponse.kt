/*
 * Declares the shape of one asset listing: nine required keys, with precision as an integer and
 * the index rate and market info as nested objects.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetsResponse(
    @Json(name = "asset_code") val assetCode: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "description") val description: String,
    @Json(name = "precision") val precision: Int,
    @Json(name = "symbol") val symbol: String,
    @Json(name = "symbol_position") val symbolPosition: String,
    @Json(name = "index_rate") val indexPrice: PriceData,
    @Json(name = "market_info") val marketInfo: MarketInfo,
)
