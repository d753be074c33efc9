/*
 * Response body holding one refresh token, read from the JSON key refresh_token.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class GetPlaidRefreshTokenResponse(
  @Json(name = "refresh_token")
  val refreshToken: String
)
