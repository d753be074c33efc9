/*
 * Request payload for creating a jar linked to a portfolio, whose id is sent under the key
 * portfolio; only the goal fields are nullable.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePortfolioJarRequestBody(
    @Json(name = "name") val name: String,
    @Json(name = "portfolio") val portfolioId: String,
    @Json(name = "image_prefix") val imagePrefix: String,
    @Json(name = "goal_amount") val goalAmount: String?,
    @Json(name = "goal_date") val goalDate: String?
)
