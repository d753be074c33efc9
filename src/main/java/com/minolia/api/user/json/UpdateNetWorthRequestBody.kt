/*
 * Models a JSON body nesting a required Int net_worth under profile.employment, with each of the
 * three levels marked for a Moshi adapter.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class UpdateNetWorthRequestBody(
  @Json(name = "profile")
  val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  class Profile(
    @Json(name = "employment")
    val employment: Employment
  ) {
    @JsonClass(generateAdapter = true)
    class Employment(
      @Json(name = "net_worth")
      val netWorth: Int
    )
  }
}
