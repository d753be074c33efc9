/*
 * Watchlist as read from JSON: an id, slug, name, asset type and a list of asset strings, all
 * required and non-null.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class WatchlistResponse(
  @Json(name = "id") public val id: String,
  @Json(name = "slug") public val slug: String,
  @Json(name = "name") public val name: String,
  @Json(name = "asset_type") public val assetType: String,
  @Json(name = "assets") public val assets: List<String>,
)
