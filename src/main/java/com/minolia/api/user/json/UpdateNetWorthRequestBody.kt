package com.minolia.api.user.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
class UpdateNetWorthRequestBody(
  @rq5(name = "profile")
  val profile: Profile
) {
  @br5(generateAdapter = true)
  class Profile(
    @rq5(name = "employment")
    val employment: Employment
  ) {
    /**
     * Maps to {"profile":{"employment":{"net_worth":N}}}, where N is a non-null Int.
     */
    @br5(generateAdapter = true)
    class Employment(
      @rq5(name = "net_worth")
      val netWorth: Int
    )
  }
}
