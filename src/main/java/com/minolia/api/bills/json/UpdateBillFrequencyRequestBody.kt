/*
 * Request body with one required string, written under the occurrence key.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateBillFrequencyRequestBody(
  @Json(name = "occurrence") val occurrence: String,
)
