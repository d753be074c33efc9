/*
 * Holds updated round-up preference settings: the same four fields as the create body, with only
 * round_to_nearest required and no id.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoundUpUpdatePreferenceResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "source_account") val sourceAccountId: String?,
    @Json(name = "destination_account") val destinationAccountId: String?,
    @Json(name = "round_to_nearest") val roundToNearest: Int,
)
