package com.minolia.api.roundups.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Every field is optional except round_to_nearest, which is a required integer.
 */
@JsonClassAnnotation(generateAdapter = true)
class CreateRoundUpPreferenceBody(
    @Json(name = "status") val status: String?,
    @Json(name = "source_account") val sourceAccountId: String?,
    @Json(name = "destination_account") val destinationAccountId: String?,
    @Json(name = "round_to_nearest") val roundToNearest: Int,
)
