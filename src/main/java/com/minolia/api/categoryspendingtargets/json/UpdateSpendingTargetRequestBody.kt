/*
 * Models the JSON body for updating a spending target: a required string id, an optional category
 * id and a float amount.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateSpendingTargetRequestBody(
    @Json(name = "id") val spendingTargetId: String,
    @Json(name = "category") val categoryId: String?,
    @Json(name = "amount") val amount: Float,
)
