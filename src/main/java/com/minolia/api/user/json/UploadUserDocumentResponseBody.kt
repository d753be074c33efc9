/*
 * Holds the single required id, read from the JSON key id.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadUserDocumentResponseBody(
  @Json(name = "id") val id: String,
)
