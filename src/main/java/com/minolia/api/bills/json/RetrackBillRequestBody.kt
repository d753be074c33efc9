/*
 * Request body with two required strings, sent as occurrence and status.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RetrackBillRequestBody(
  @Json(name = "occurrence") val occurrence: String,
  @Json(name = "status") val status: String,
)
