/*
 * Request body carrying a primary income flag together with a status string.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetPrimaryIncomeRequestBody (
    @Json(name = "primary_income") val isPrimaryIncome: Boolean,
    @Json(name = "status") val status: String
)
