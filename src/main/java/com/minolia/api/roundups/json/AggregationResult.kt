/*
 * Carries one optional currency amount read from the JSON key amount__sum, so it may be null.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.minolia.api.common.json.CurrencyAmountBody

@JsonClass(generateAdapter = true)
class AggregationResult(
    @Json(name = "amount__sum") val amount: CurrencyAmountBody?,
)
