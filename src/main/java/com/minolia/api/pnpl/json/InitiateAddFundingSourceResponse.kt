/*
 * Holds two required strings, id and redirectUrl, read under JSON keys identical to the property
 * names.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiateAddFundingSourceResponse(
  @Json(name = "id")
  val id: String,
  @Json(name = "redirectUrl")
  val redirectUrl: String
)
