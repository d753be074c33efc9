/*
 * Response model for one user document, with an optional type string and an optional expiry flag.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserDocumentResponse(
  @Json(name = "document_type") val documentType: String?,
  @Json(name = "expiry_exists") val expiryExists: Boolean?,
)
