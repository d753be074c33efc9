/*
 * Response model for a user's employment details, where every field is optional. Net worth and
 * annual income are Ints, and the rest are strings.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserEmploymentResponse(
  @Json(name = "status") val status: String?,
  @Json(name = "occupation") val occupation: String?,
  @Json(name = "employer") val employerName: String?,
  @Json(name = "income_source") val incomeSource: String?,
  @Json(name = "net_worth") val netWorth: Int?,
  @Json(name = "annual_income") val annualIncome: Int?,
  @Json(name = "industry") val industry: String?,
)
