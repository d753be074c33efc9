/*
 * Carries one required string, read from and written to the JSON key pin.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCardPinRequest(
        @Json(name = "pin")
        val pin: String
)
