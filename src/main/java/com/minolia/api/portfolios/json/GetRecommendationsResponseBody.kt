/*
 * Wraps the required list of recommended portfolios, read from the JSON key portfolios.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetRecommendationsResponseBody(
    @Json(name = "portfolios")
    val portfolios: List<PortfolioResponse>,
)
