/*
 * Holds a funding source id and a transaction token, both required and both strings.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterFundingSourceRequest(
    @Json(name = "funding_source_id")
    val id: String,
    @Json(name = "transaction_token")
    val transactionToken: String,
)
