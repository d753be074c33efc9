/*
 * One upcoming bill occurrence, with a required date string and a required CurrencyAmountBody
 * amount.
 */
package com.minolia.api.bills.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpcomingBillOccurrenceResponse(
  @Json(name = "date") val date: String,
  @Json(name = "amount") val amount: CurrencyAmountBody,
)
