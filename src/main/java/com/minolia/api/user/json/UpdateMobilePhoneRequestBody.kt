package com.minolia.api.user.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
class UpdateMobilePhoneRequestBody(
  @rq5(name = "profile")
  val profile: Profile
) {
  /**
   * mobile_phone is a required, non-null string nested under "profile".
   */
  @br5(generateAdapter = true)
  class Profile(
    @rq5(name = "mobile_phone")
    val mobilePhone: String
  )
}
