package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Both fields are nullable. An absent key and a JSON null both give null.
 */
@JsonClass(generateAdapter = true)
class UserDocumentResponse(
  @Json(name = "document_type") val documentType: String?,
  @Json(name = "expiry_exists") val expiryExists: Boolean?,
)
