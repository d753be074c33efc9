/*
 * Holds one linked transaction read from JSON: type and transaction ID are required non-null
 * strings, while amount and rounded total may be null.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkedTransactionResponse constructor(
    /**
     * Type of the transaction.
     */
    @Json(name = "type")
    val type: String,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "rounded_total")
    val roundedTotalAmount: Double?,
    /**
     * ID of the associated transaction.
     */
    @Json(name = "transaction_id")
    val transactionId: String
)
