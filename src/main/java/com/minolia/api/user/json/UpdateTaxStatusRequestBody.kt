/*
 * Request body with one required string, the tax status, under the key tax_status.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateTaxStatusRequestBody(
  @Json(name = "tax_status")
  public val taxStatus: String,
)
