/*
 * Response model for the user's agreements, with four optional UserAgreement entries under fixed
 * JSON keys. The nested type holds a required agreed flag and a required status string.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserAgreementsResponse(
  @Json(name = "minolia") val appAgreement: UserAgreement?,
  @Json(name = "drivewealth") val drivewealth: UserAgreement?,
  @Json(name = "onederful") val onederful: UserAgreement?,
  @Json(name = "zerohash_terms_agreed") val zerohash: UserAgreement?,
) {
  @JsonClass(generateAdapter = true)
  class UserAgreement(
    @Json(name = "agreed") val agreed: Boolean,
    @Json(name = "status") val status: String,
  )
}
