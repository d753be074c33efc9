/*
 * Request body naming, by id, the sweeper preference to delete.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SweeperPreferenceDeleteRequest(
    @Json(name = "id") val id: String
)
