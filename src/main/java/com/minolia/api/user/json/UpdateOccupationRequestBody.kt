/*
 * Models the body {"profile": {"employment": {"occupation": ...}}} as three nested classes, and
 * only occupation may be null. @JsonClass asks Moshi to generate an adapter for each level.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateOccupationRequestBody(
  @Json(name = "profile")
  public val profile: Profile,
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "employment")
    public val employment: Employment,
  ) {
    @JsonClass(generateAdapter = true)
    public class Employment(
      @Json(name = "occupation")
      public val occupation: String?,
    )
  }
}
