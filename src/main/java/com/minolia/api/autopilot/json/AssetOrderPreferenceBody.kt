/*
 * Describes one asset order preference: three required strings and a required float percentage,
 * keyed `asset`, `side`, `unit` and `pct_value`.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssetOrderPreferenceBody(
    @Json(name = "asset")
    val assetId: String,

    @Json(name = "side")
    val side: String,

    @Json(name = "unit")
    val unit: String,

    @Json(name = "pct_value")
    val pctValue: Float
)
