/*
 * Holds one income group decoded from JSON: an identifier, status, name, last received amount and
 * destination, an optional expected date, and whether it is primary income.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IncomeGroupResponse (
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "name") val name: String,
    @Json(name = "last_received_amount") val lastAmountReceived: Float,
    @Json(name = "last_received_into") val lastReceivedInto: String,
    @Json(name = "expected_date") val expectedDate: String?,
    @Json(name = "primary_income") val isPrimaryIncome: Boolean
)
