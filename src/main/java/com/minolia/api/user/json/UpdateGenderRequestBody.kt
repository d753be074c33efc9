/*
 * Models the body of a gender update as {"profile":{"gender":...}}, where profile is required and
 * gender may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateGenderRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "gender")
    public val gender: String?
  )
}
