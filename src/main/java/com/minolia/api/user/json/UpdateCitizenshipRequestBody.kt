/*
 * Request body whose profile object carries an optional citizenship string. The profile itself
 * must be present.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateCitizenshipRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "citizenship")
    public val citizenship: String?
  )
}
