/*
 * Holds a percentage and an absolute price change, bound to the JSON keys named in the
 * annotations.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class MarketInfo(
    @Json(name = "price_change_percentage_24h")
    val priceChangePercentage: Float,
    @Json(name = "price_change_24h")
    val priceChange24h: Double,
)
