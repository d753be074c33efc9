/*
 * Holds one bill group as received in JSON, with five required values and four nullable ones: last
 * paid amount, merchant name, merchant logo URL and upcoming occurrences. None of the nullable
 * ones has a default, yet each may be absent or null.
 */
package com.minolia.api.bills.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class BillGroupResponse(
  @Json(name = "id") val id: String,
  @Json(name = "category_id") val categoryId: Int,
  @Json(name = "name") val name: String,
  @Json(name = "last_paid_amount") val lastPaidAmount: CurrencyAmountBody?,
  @Json(name = "merchant_name") val merchantName: String?,
  @Json(name = "merchant_logo_url") val merchantLogoUrl: String?,
  @Json(name = "occurrence") val occurrence: String,
  @Json(name = "status") val status: String,
  @Json(name = "upcoming") val upcoming: List<UpcomingBillOccurrenceResponse>?,
)
