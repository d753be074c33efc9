/*
 * Holds an exchange rate and its inverse, both required floats.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForexRateResponseBody(
    @Json(name = "rate") val rate: Float,
    @Json(name = "inverse_rate") val inverseRate: Float
)
