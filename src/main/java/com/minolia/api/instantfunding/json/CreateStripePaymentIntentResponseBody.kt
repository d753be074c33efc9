/*
 * Response to a payment-intent creation: an optional client secret and three optional
 * CurrencyAmountBody values for amount, fee and total.
 */
package com.minolia.api.instantfunding.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateStripePaymentIntentResponseBody(
    @Json(name = "client_secret")
    val clientSecret: String?,
    @Json(name = "amount")
    val amount: CurrencyAmountBody?,
    @Json(name = "fee")
    val fee: CurrencyAmountBody?,
    @Json(name = "total")
    val total: CurrencyAmountBody?,
)
