/*
 * Request body pairing a required payment method id with a required Float amount.
 */
package com.minolia.api.instantfunding.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateStripePaymentIntentRequestBody(
    @Json(name = "payment_method")
    val stripePaymentMethodId: String,
    @Json(name = "amount")
    val amount: Float
)
