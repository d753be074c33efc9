/*
 * Holds the four JSON fields of a transfer request: `amount` may be null, while `liquidate` and
 * both account IDs are required.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransferRequestBody(
    @Json(name = "account_id_to")
    val toAccountId: String,

    @Json(name = "account_id_from")
    val fromAccountId: String,

    @Json(name = "amount")
    val amount: String?,

    @Json(name = "liquidate")
    val liquidate: Boolean
)
