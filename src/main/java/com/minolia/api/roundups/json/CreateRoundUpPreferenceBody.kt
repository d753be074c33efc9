/*
 * Holds round-up preference settings for JSON: status and both account ids may be null, while
 * round_to_nearest is a required integer.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateRoundUpPreferenceBody(
    @Json(name = "status") val status: String?,
    @Json(name = "source_account") val sourceAccountId: String?,
    @Json(name = "destination_account") val destinationAccountId: String?,
    @Json(name = "round_to_nearest") val roundToNearest: Int,
)
