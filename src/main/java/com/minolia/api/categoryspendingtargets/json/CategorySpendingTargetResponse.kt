/*
 * Models a spending target from JSON: a string id, an integer category id read from key category,
 * and a float amount.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategorySpendingTargetResponse(
    @Json(name = "id") val id: String,
    @Json(name = "category") val categoryId: Int,
    @Json(name = "amount") val amount: Float,
)
