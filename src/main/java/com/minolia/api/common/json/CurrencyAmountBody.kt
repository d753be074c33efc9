/*
 * Holds an amount as a Double plus asset code and type, mapped to JSON keys value, asset_code and
 * type.
 */
package com.minolia.api.common.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CurrencyAmountBody(
    @Json(name = "value")
    val value : Double,
    @Json(name = "asset_code")
    val assetCode : String,
    @Json(name = "type")
    val assetType : String,
)
