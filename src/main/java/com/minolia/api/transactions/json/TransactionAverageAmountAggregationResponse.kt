/*
 * Wraps a single optional average amount read from the amount__avg JSON key.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionAverageAmountAggregationResponse constructor(
    @Json(name = "amount__avg")
    val averageAmount: Double?
)
