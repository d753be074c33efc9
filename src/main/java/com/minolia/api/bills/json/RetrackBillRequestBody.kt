package com.minolia.api.bills.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Both fields are required; a missing or null value makes parsing throw.
 */
@JsonClass(generateAdapter = true)
public class RetrackBillRequestBody(
  @Json(name = "occurrence") val occurrence: String,
  @Json(name = "status") val status: String,
)
