/*
 * Holds a stored round-up preference from JSON: id and round_to_nearest are required, while status
 * and both account ids may be null.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoundUpPreferenceResponse(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String?,
    @Json(name = "source_account") val sourceAccountId: String?,
    @Json(name = "destination_account") val destinationAccountId: String?,
    @Json(name = "round_to_nearest") val roundToNearest: Int,
)
