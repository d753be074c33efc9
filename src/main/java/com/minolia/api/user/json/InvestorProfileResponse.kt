/*
 * Holds an optional status string read from the JSON key "status".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InvestorProfileResponse(
    @Json(name = "status") val status: String?
)
