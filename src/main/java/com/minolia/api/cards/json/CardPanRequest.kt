/*
 * Request body holding one required string under the key "tokenId".
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardPanRequest(
    @Json(name = "tokenId")
    val tokenId: String
)
