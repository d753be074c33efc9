package com.minolia.api.userdefaults.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * type is required; entity_type and entity_id may be absent or null.
 */
@JsonClass(generateAdapter = true)
public class UserDefaultValueBody(
    @Json(name = "type") public val type: String,
    @Json(name = "entity_type") public val entityType: String?,
    @Json(name = "entity_id") public val entityId: String?,
)
