/*
 * Maps a tax requirement reply: tax_file_number is required, while type and country may be null or
 * absent.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserTaxRequirementResponse(
    @Json(name = "tax_file_number") public val taxFileNumber: String,
    @Json(name = "type") public val taxDocumentType: String?,
    @Json(name = "country") public val country: String?,
)
