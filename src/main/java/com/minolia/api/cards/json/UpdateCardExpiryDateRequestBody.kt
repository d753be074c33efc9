/*
 * Carries two required strings, read from and written to the JSON keys status and
 * card_expiry_date.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCardExpiryDateRequestBody(
        @Json(name = "status")
        val status: String,

        @Json(name = "card_expiry_date")
        val expiryDate: String
)
