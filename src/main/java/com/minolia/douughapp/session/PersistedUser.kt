/*
 * Holds the stored user's required id and optional names and email, mapped to snake_case JSON keys
 * for Moshi.
 */
package com.minolia.douughapp.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersistedUser(
    @Json(name = "id") val id: String,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "middle_name") val middleName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "email") val email: String?
)
