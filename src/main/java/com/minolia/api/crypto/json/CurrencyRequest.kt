/*
 * Pairs an asset code with its type, under the JSON keys "asset_code" and "type".
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CurrencyRequest(
    @Json(name = "asset_code") val assetCode: String,
    @Json(name = "type") val assetType: String,
)
