/*
 * Holds an insight's slug and its list of asset strings, both required in JSON.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InsightResponse(
  @Json(name = "slug") val slug: String,
  @Json(name = "assets") val assets: List<String>,
)
