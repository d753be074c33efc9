package com.minolia.api.userreports.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * type is nullable, so an absent or null "type" both give null.
 */
@JsonClass(generateAdapter = true)
class ReportTypeResponseBody(@Json(name = "type") val type: String?)
