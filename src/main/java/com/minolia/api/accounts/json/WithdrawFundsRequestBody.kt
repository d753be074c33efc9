/*
 * Holds a source account ID and an amount, both required strings, keyed `source_account` and
 * `amount` in JSON.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WithdrawFundsRequestBody(
    @Json(name = "source_account")
    val accountId: String,

    @Json(name = "amount")
    val amount: String
)
