/*
 * Holds one spending target: a required id plus an optional category number, amount and
 * target-date string, as named in JSON.
 */
package com.minolia.api.globalspendingtargets.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GlobalSpendingTargetResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "category")
    val categoryId: Int?,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "target_date")
    val targetDate: String?,
)
