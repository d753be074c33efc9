/*
 * Holds two required strings, serialised as reference_id and redirect_uri; the property id maps to
 * reference_id.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiateAddFundingSourceRequest(
    @Json(name = "reference_id")
    val id: String,
    @Json(name = "redirect_uri")
    val redirectUri: String
)
