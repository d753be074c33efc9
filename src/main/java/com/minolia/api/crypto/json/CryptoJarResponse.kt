/*
 * Describes a crypto jar as returned. Only id, name, type and balance are required; every other
 * field, including cost basis and the list of JarGoalResponse goals, may be null or missing.
 */
package com.minolia.api.crypto.json

import com.minolia.api.jars.json.JarGoalResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CryptoJarResponse(
    @Json(name = "id") val id: String,
    @Json(name = "account_id") val accountId: String?,
    @Json(name = "name") val name: String,
    @Json(name = "order") val order: Int?,
    @Json(name = "type") val type: String,
    @Json(name = "balance") val balance: PriceData,
    @Json(name = "cost_basis") val costBasis: PriceData?,
    @Json(name = "created_datetime") val createDateTime: String?,
    @Json(name = "modified_datetime") val modifiedDateTime: String?,
    @Json(name = "image_prefix") val imagePrefix: String?,
    @Json(name = "goals") val goals: List<JarGoalResponse>?,
)
