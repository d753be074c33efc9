package com.minolia.api.categoryspendingtargets.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * id names the target to change; only category may be null.
 */
@JsonClass(generateAdapter = true)
class UpdateSpendingTargetRequestBody(
    @Json(name = "id") val spendingTargetId: String,
    @Json(name = "category") val categoryId: String?,
    @Json(name = "amount") val amount: Float,
)
