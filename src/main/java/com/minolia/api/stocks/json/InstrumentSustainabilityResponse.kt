package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sustainability scores of an instrument from the API.
 */
@JsonClass(generateAdapter = true)
class InstrumentSustainabilityResponse constructor(
  @Json(name = "band") val band: String,
  @Json(name = "ethics_score") val ethicsScore: Float,
  @Json(name = "people_score") val peopleScore: Float,
  @Json(name = "planet_score") val planetScore: Float,
  @Json(name = "community_score") val communityScore: Float
)
