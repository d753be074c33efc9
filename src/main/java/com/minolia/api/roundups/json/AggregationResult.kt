package com.minolia.api.roundups.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation
import com.minolia.api.common.json.CurrencyAmountBody

/**
 * The sum arrives under the key amount__sum and may be null or absent.
 */
@JsonClassAnnotation(generateAdapter = true)
class AggregationResult(
    @Json(name = "amount__sum") val amount: CurrencyAmountBody?,
)
