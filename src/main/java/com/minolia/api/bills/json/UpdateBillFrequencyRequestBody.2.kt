package com.minolia.api.bills.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sent under the key "occurrence"; the value is required and never null.
 */
@JsonClass(generateAdapter = true)
class UpdateBillFrequencyRequestBody(
    @Json(name = "occurrence")
    val occurrence: String
)
