package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Profile is required; only its date_of_birth may be null or absent.
 */
@JsonClass(generateAdapter = true)
class UpdateDobRequestBody(
  @Json(name = "profile")
  val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  class Profile(
    @Json(name = "date_of_birth")
    val dateOfBirth: String?
  )
}
