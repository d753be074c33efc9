/*
 * Wraps a single required status string sent as a JSON object.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateAccountStatusBody(
    @Json(name = "status")
    val status: String
)
