package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are required and non-null; transactionCount is held as a Float, not an integer.
 */
@JsonClass(generateAdapter = true)
class TransactionAmountByCategoryResponse constructor(
    /**
     * Sum of amount of transaction.
     */
    @Json(name = "amount_total")
    val amountTotal: Double,
    /**
     * Count of transactions in a particular category.
     */
    @Json(name = "transaction_count")
    val transactionCount: Float,
    @Json(name = "category")
    val categoryId: Int
)
