package com.minolia.api.roundups.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Same fields as the create body, with round_to_nearest the only required one.
 */
@JsonClassAnnotation(generateAdapter = true)
class RoundUpUpdatePreferenceResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "source_account") val sourceAccountId: String?,
    @Json(name = "destination_account") val destinationAccountId: String?,
    @Json(name = "round_to_nearest") val roundToNearest: Int,
)
