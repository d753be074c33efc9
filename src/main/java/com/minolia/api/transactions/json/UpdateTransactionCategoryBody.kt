/*
 * Carries the integer category id, sent under the JSON key category.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateTransactionCategoryBody(

    @Json(name = "category")
    val categoryId: Int
)
