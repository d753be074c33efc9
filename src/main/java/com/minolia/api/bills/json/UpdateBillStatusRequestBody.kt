/*
 * Request body carrying one required string, sent as the "status" key.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateBillStatusRequestBody(
    @Json(name = "status")
    val status: String
)
