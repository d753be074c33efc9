/*
 * Moshi request body sending a device's push token, device type and device name under snake_case
 * JSON keys.
 */
package com.minolia.api.userdevices.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDevicePushTokenRequestBody(
  @Json(name = "device_token") val pushToken: String,
  @Json(name = "device_type") val deviceType: String,
  @Json(name = "device_name") val deviceName: String,
)
