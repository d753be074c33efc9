/*
 * Pairs a quote id with an account id under the JSON keys quote_id and account. equals compares
 * both strings.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class QuoteExecuteRequestBody(
    @Json(name = "quote_id") val quoteId: String,
    @Json(name = "account") val accountId: String
) {
    override fun equals(other: Any?): Boolean {
        return other is QuoteExecuteRequestBody &&
                quoteId == other.quoteId &&
                accountId == other.accountId
    }
}
