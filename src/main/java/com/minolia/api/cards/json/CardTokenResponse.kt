/*
 * Response body of two required strings, tokenId and callbackUrl, under keys of those names.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardTokenResponse(
    @Json(name = "tokenId")
    val tokenId: String,
    @Json(name = "callbackUrl")
    val callbackUrl: String
)
