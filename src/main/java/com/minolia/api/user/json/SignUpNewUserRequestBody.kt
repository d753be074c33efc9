/*
 * Holds two required strings bound to the JSON keys "email" and "password".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpNewUserRequestBody(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
)
