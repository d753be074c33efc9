/*
 * Wraps a single required url string, read from the JSON key url.
 */
package com.minolia.api.pdf.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfDownloadUrlResponse(
    @Json(name = "url")
    val url: String
)
