/*
 * Request body with one required string, keyed verification_code, and no default.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckMobileVerificationCodeRequestBody(
    @Json(name = "verification_code")
    val verificationCode : String
)
