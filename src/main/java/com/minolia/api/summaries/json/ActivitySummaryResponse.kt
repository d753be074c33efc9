/*
 * Response body with two required float totals, read from spending_amount and income_amount.
 */
package com.minolia.api.summaries.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ActivitySummaryResponse(
  @Json(name = "spending_amount")
  val outgoingAmount: Float,
  @Json(name = "income_amount")
  val incomingAmount: Float
)
