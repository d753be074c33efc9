/*
 * Carries the two bill-group values, occurrence and status, which go into JSON under keys with the
 * prefix bill_group__.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateTransactionAsBillRequestBody(

    @Json(name = "bill_group__occurrence")
    val occurrence: String,

    @Json(name = "bill_group__status")
    val status: String
)
