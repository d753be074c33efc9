/*
 * Holds a report's type string, which may be absent or null.
 */
package com.minolia.api.userreports.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReportTypeResponseBody(@Json(name = "type") val type: String?)
