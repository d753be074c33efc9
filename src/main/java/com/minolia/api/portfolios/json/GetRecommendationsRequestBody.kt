/*
 * Carries a recommendation query: integer risk tolerance, an optional goal date and amount as
 * strings, a socially responsible flag and a required investment experience string.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetRecommendationsRequestBody(
    @Json(name = "risk_tolerance")
    val riskTolerance: Int,
    @Json(name = "goal_date")
    val goalDate: String?,
    @Json(name = "goal_amount")
    val goalAmount: String?,
    @Json(name = "socially_responsible")
    val sociallyResponsible: Boolean,
    @Json(name = "investment_experience")
    val investmentExperience: String,
)
