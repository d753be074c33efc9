/*
 * Carries one required string under the JSON key status, which has the same name as the property.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCardStatusRequestBody(
        @Json(name = "status")
        val status: String
)
