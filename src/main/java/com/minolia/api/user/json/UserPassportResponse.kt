/*
 * Holds a user's passport details as six optional strings, each mapped to a snake_case JSON key by
 * @Json.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because of generateAdapter = true, Moshi reads and writes this class through
 * UserPassportResponseJsonAdapter, located by name.
 */
@JsonClass(generateAdapter = true)
class UserPassportResponse(
  @Json(name = "last_name")
  val lastName: String?,
  @Json(name = "middle_name")
  val middleName: String?,
  @Json(name = "first_name")
  val firstName: String?,
  @Json(name = "country")
  val country: String?,
  @Json(name = "passport_number")
  val passportNumber: String?,
  @Json(name = "expiry")
  val expiry: String?
)
