/*
 * Holds one funding source as received. id, status, gatewayName and isDefault are required, while
 * lastFourDigits, type and the expiry month and year may be null. The JSON keys equal the property
 * names.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FundingSourceResponse(
  @Json(name = "id")
  val id: String,
  @Json(name = "lastFourDigits")
  val lastFourDigits: String?,
  @Json(name = "type")
  val type: String?,
  @Json(name = "status")
  val status: String,
  @Json(name = "expiryMonth")
  val expiryMonth: String?,
  @Json(name = "expiryYear")
  val expiryYear: String?,
  @Json(name = "gatewayName")
  val gatewayName: String,
  @Json(name = "isDefault")
  val isDefault: Boolean,
)
