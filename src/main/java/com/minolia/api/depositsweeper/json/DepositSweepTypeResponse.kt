/*
 * Response model for a deposit sweep type. Id, identifier and display name are required, while
 * creation time, modification time and image URL may be null.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositSweepTypeResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "identifier")
    val identifier: String,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "created_datetime")
    val createdDateTime: String?,
    @Json(name = "modified_datetime")
    val modifiedDateTime: String?,
    @Json(name = "image_url")
    val imageUrl: String?
)
