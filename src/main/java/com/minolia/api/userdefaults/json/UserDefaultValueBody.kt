/*
 * Carries a required type string plus nullable entity_type and entity_id values.
 */
package com.minolia.api.userdefaults.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserDefaultValueBody(
    @Json(name = "type") public val type: String,
    @Json(name = "entity_type") public val entityType: String?,
    @Json(name = "entity_id") public val entityId: String?,
)
