/*
 * Request body holding one account ID, written under the JSON key account_id.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class GetPlaidRefreshTokenRequestBody(
  @Json(name = "account_id")
  val accountId: String
)
