package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Serialized as {"profile":{"gender":...}}; gender may be null, profile may not.
 */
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
