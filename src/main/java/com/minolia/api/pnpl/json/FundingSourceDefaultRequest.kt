/*
 * Carries one required boolean, isDefault, sent under the JSON key is_default.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FundingSourceDefaultRequest(
    @Json(name = "is_default")
    val isDefault: Boolean
)
