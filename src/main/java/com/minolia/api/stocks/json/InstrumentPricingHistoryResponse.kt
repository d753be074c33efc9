package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pricing history of an instrument from the API.
 */
@JsonClass(generateAdapter = true)
class InstrumentPricingHistoryResponse(
  @Json(name = "instrument_id") val instrumentId: String,
  @Json(name = "compression") val granularity: String,
  @Json(name = "date_start") val start: String,
  @Json(name = "date_end") val end: String,
  @Json(name = "data") val data: String
)
