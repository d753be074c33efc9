/*
 * Request body holding one required string sent under the key "stripe_version".
 */
package com.minolia.api.instantfunding.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetStripeEphemeralKeyRequestBody(
    @Json(name = "stripe_version")
    val stripeVersion: String
)
