/*
 * Wraps the single required link token string, read from the JSON key link_token.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlaidLinkTokenResponse(
        @Json(name = "link_token")
        val linkToken: String
)
