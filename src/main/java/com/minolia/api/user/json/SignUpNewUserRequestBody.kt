package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Sign-up body. Both email and password are non-null strings.
 */
@JsonClassAnnotation(generateAdapter = true)
class SignUpNewUserRequestBody(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
)
