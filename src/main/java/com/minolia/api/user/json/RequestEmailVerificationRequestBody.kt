/*
 * Holds one required string whose Kotlin property emailAddress is bound to the JSON key "email".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestEmailVerificationRequestBody(
    @Json(name = "email") val emailAddress: String
)
