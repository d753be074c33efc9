/*
 * Models a JSON body that carries one required mobile_phone string inside profile.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class UpdateMobilePhoneRequestBody(
  @Json(name = "profile")
  val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  class Profile(
    @Json(name = "mobile_phone")
    val mobilePhone: String
  )
}
