package com.minolia.api.accounts.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * The amount is carried as a JSON string, not a number. Both fields are required.
 */
@JsonClass(generateAdapter = true)
class FundAccountRequestBody(
    @Json(name = "source_account") val account: String,
    @Json(name = "amount") val amount: String
)
