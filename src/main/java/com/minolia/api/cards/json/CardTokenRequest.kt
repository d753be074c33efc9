/*
 * Request body with one required string, tokenType, sent under "token_type".
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardTokenRequest(
    @Json(name = "token_type")
    val tokenType: String
)
