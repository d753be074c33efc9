package com.minolia.api.stocks.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Both fields are required, but an empty assets list still passes.
 */
@JsonClass(generateAdapter = true)
class InsightResponse(
  @Json(name = "slug") val slug: String,
  @Json(name = "assets") val assets: List<String>,
)
