/*
 * Wraps a single required url string, read from the JSON key url.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BasiqLinkUrlResponse(
        @Json(name = "url")
        val url: String
)
