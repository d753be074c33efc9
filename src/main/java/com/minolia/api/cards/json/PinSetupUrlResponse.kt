/*
 * Carries three required strings read from the JSON keys pin_change_url, success_redirect_url and
 * failure_redirect_url; @Json maps each property to its key.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PinSetupUrlResponse (
    @Json(name = "pin_change_url")
    val changePinUrl: String,

    @Json(name = "success_redirect_url")
    val successRedirectUrl: String,

    @Json(name = "failure_redirect_url")
    val failureRedirectUrl: String
)
