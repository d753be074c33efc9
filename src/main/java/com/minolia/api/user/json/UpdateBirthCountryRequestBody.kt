/*
 * Request body carrying one required birth-country string, sent as country_of_birth inside a
 * profile object.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateBirthCountryRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "country_of_birth")
    public val birthCountry: String
  )
}
