package com.minolia.api.bills.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * Sent under the key "status"; the value is required and never null.
 */
@JsonClass(generateAdapter = true)
class UpdateBillStatusRequestBody(
    @Json(name = "status")
    val status: String
)
