package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response from the API for an instrument.
 */
@JsonClass(generateAdapter = true)
class InstrumentResponse  constructor(
  @Json(name = "id") val id: String,
  @Json(name = "asset_code") val assetCode: String,
  @Json(name = "name") val name: String,
  @Json(name = "display_name") val displayName: String,
  @Json(name = "universes") val universes: List<String>,
  @Json(name = "logo_url") val icon: String,
  @Json(name = "precision") val precision: Int,
  @Json(name = "symbol") val symbol: String,
  @Json(name = "status") val status: String,
  @Json(name = "instrument_type") val instrumentType: String,
  @Json(name = "exchange_region") val exchangeRegion: String,
  @Json(name = "exchange_currency") val exchangeCurrency: String
)
