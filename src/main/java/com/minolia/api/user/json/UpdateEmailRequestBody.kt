/*
 * Request body carrying one required email string under the key "email".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateEmailRequestBody(
  @Json(name = "email")
  val email: String
)
