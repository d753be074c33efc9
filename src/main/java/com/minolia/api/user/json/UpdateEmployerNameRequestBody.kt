/*
 * Request body that sets an employer name nested two levels deep, shaped as
 * {"profile":{"employment":{"employer":...}}}. profile and employment are required, while the name
 * itself may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateEmployerNameRequestBody(
  @Json(name = "profile")
  val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  class Profile(
    @Json(name = "employment")
    val employment: Employment
  ) {
    /**
     * The Kotlin property name maps to the JSON key "employer".
     */
    @JsonClass(generateAdapter = true)
    class Employment(
      @Json(name = "employer")
      val name: String?
    )
  }
}
