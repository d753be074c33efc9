/*
 * Carries a required name and optional goal_amount and goal_date strings, mapped from snake_case
 * JSON keys.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateJarGoalRequestBody(
    @Json(name = "name")
    public val name: String,
    @Json(name = "goal_amount")
    public val goalAmount: String?,
    @Json(name = "goal_date")
    public val goalDate: String?,
)
