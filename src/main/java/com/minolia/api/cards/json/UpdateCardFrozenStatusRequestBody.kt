/*
 * Carries one required string under the JSON key freeze_status, held in the property status.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCardFrozenStatusRequestBody(
    @Json(name = "freeze_status")
    val status: String
)
