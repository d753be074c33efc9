package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Forgot-password body. Its single email key is required and non-null.
 */
@JsonClassAnnotation(generateAdapter = true)
class ForgotPasswordRequestBody(
    @Json(name = "email") val email: String
)
