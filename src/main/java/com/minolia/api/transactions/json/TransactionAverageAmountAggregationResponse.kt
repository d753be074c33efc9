package com.minolia.api.transactions.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * The double-underscore key is matched exactly; a null or absent average stays null.
 */
@JsonClass(generateAdapter = true)
class TransactionAverageAmountAggregationResponse constructor(
    @Json(name = "amount__avg")
    val averageAmount: Double?
)
