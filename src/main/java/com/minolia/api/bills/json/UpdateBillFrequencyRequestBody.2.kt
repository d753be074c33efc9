package com.minolia.api.bills.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Sent under the key "occurrence"; the value is required and never null.
 */
@JsonClass(generateAdapter = true)
class UpdateBillFrequencyRequestBody(
    @Json(name = "occurrence")
    val occurrence: String
)
