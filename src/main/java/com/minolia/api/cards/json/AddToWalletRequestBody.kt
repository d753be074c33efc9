/*
 * Request body carrying an integer wallet provider code under wallet_provider.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AddToWalletRequestBody(
  @Json(name = "wallet_provider")
  val providerCode: Int
)
