/*
 * Carries a device name and type, both required, and an optional push token, each bound to a
 * snake_case JSON key.
 */
package com.minolia.api.userdevices.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDeviceRequestBody(
        @Json(name = "device_name")
        val deviceName: String,
        @Json(name = "device_type")
        val deviceType: String,
        @Json(name = "push_token")
        val pushToken: String?
)
