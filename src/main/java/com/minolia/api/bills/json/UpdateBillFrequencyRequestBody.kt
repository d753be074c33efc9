package com.minolia.api.bills.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Carries only occurrence, which is required and cannot be null.
 */
@JsonClass(generateAdapter = true)
public class UpdateBillFrequencyRequestBody(
  @Json(name = "occurrence") val occurrence: String,
)
