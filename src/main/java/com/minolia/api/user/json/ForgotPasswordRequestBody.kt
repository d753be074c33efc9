/*
 * Holds one required email string, bound to the JSON key "email".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForgotPasswordRequestBody(
    @Json(name = "email") val email: String
)
