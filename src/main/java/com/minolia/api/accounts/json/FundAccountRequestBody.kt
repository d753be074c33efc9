/*
 * Carries a required source_account and amount, both as strings with no numeric parsing.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FundAccountRequestBody(
    @Json(name = "source_account") val account: String,
    @Json(name = "amount") val amount: String
)
