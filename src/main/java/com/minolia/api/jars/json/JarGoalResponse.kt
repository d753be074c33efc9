/*
 * One goal attached to a jar: id and order are required, while heading, goal amount, goal date and
 * percentage may be null.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarGoalResponse(
    @Json(name = "id") val id: String,
    @Json(name = "heading") val heading: String?,
    @Json(name = "goal_amount") val amount: String?,
    @Json(name = "goal_date") val date: String?,
    @Json(name = "order") val order: Int,
    @Json(name = "percentage") val percentage: Float?
)
