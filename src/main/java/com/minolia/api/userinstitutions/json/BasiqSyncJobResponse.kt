/*
 * Holds a required id and status, both strings, read from JSON keys of the same names.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BasiqSyncJobResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: String
)
