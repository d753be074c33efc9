/*
 * Carries one bill-group occurrence string, sent under the JSON key bill_group__occurrence.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateTransactionAsUntrackedRequestBody(

    @Json(name = "bill_group__occurrence")
    val occurrence: String
)
