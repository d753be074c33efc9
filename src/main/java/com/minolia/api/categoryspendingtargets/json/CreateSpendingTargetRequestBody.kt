/*
 * Models the JSON body for creating a spending target: an optional category id string, a float
 * amount and a target date string.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateSpendingTargetRequestBody(
    @Json(name = "category") val categoryId: String?,
    @Json(name = "amount") val amount: Float,
    @Json(name = "target_date") val targetDate: String,
)
