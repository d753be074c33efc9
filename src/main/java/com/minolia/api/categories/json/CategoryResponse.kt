/*
 * Models a category from JSON: a required numeric id and name, and an optional logo URL.
 */
package com.minolia.api.categories.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategoryResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "category") val category: String,
    @Json(name = "logo_url") val logoUrl: String?,
)
