/*
 * Request body that nests an optional date-of-birth string under a required object, shaped as
 * {"profile":{"date_of_birth":...}}.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
