package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * email is required: its adapter rejects an absent key or a JSON null.
 */
@JsonClass(generateAdapter = true)
class UpdateEmailRequestBody(
  @Json(name = "email")
  val email: String
)
