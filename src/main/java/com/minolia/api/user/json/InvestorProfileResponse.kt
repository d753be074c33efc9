package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Profile status reply. status may be null or absent.
 */
@JsonClassAnnotation(generateAdapter = true)
class InvestorProfileResponse(
    @Json(name = "status") val status: String?
)
