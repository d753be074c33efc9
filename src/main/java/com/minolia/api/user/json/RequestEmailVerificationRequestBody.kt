package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Email-verification request. The Kotlin name emailAddress is sent under the email key.
 */
@JsonClassAnnotation(generateAdapter = true)
class RequestEmailVerificationRequestBody(
    @Json(name = "email") val emailAddress: String
)
