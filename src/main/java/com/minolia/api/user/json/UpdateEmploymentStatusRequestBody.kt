/*
 * Models the body of an employment-status update as nested objects, profile then employment then
 * status, which serialize as {"profile":{"employment":{"status":...}}}. Only status may be null;
 * profile and employment are required.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateEmploymentStatusRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "employment")
    public val employment: Employment
  ) {
    @JsonClass(generateAdapter = true)
    public class Employment(
      @Json(name = "status")
      public val status: String?
    )
  }
}
