/*
 * Holds a user's licence details as eight optional strings, each mapped to a snake_case JSON key
 * by @Json.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds UserLicenseResponseJsonAdapter by name to read and
 * write this class.
 */
@JsonClass(generateAdapter = true)
class UserLicenseResponse(
  @Json(name = "last_name")
  val lastName: String?,
  @Json(name = "middle_name")
  val middleName: String?,
  @Json(name = "first_name")
  val firstName: String?,
  @Json(name = "state")
  val state: String?,
  @Json(name = "license_number")
  val licenseNumber: String?,
  @Json(name = "card_number")
  val cardNumber: String?,
  @Json(name = "expiry")
  val expiry: String?,
  @Json(name = "country_code")
  val countryCode: String?
)
