/*
 * Response body of three required strings, pan, expiry and cvv2, under keys of the same names.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardPanResponse(
    @Json(name = "pan")
    val pan: String,
    @Json(name = "expiry")
    val expiry: String,
    @Json(name = "cvv2")
    val cvv2: String
)
