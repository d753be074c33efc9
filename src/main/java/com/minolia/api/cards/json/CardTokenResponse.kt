package com.minolia.api.cards.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Both fields are required. callbackUrl stays a plain String and is never parsed as a URL.
 */
@JsonClass(generateAdapter = true)
class CardTokenResponse(
    @Json(name = "tokenId")
    val tokenId: String,
    @Json(name = "callbackUrl")
    val callbackUrl: String
)
