package com.minolia.api.cards.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * One required, non-null field, written under the key "tokenId".
 */
@JsonClass(generateAdapter = true)
class CardPanRequest(
    @Json(name = "tokenId")
    val tokenId: String
)
