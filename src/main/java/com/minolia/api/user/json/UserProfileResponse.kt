/*
 * Holds a user's profile as nullable fields mapped to JSON keys by @Json. Three Kotlin names
 * differ from their keys: postCode reads postal_code, stateCode reads state and birthCountry reads
 * country_of_birth. Every field except employment is a string; employment is a nested
 * UserEmploymentResponse object.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through an adapter named UserProfileResponseJsonAdapter, found
 * by name.
 */
@JsonClass(generateAdapter = true)
class UserProfileResponse(
  @Json(name = "mobile_phone")
  val mobilePhone: String?,
  @Json(name = "date_of_birth")
  val dateOfBirth: String?,
  @Json(name = "first_name")
  val firstName: String?,
  @Json(name = "middle_name")
  val middleName: String?,
  @Json(name = "last_name")
  val lastName: String?,
  @Json(name = "gender")
  val gender: String?,
  @Json(name = "address1")
  val address1: String?,
  @Json(name = "address2")
  val address2: String?,
  @Json(name = "postal_code")
  val postCode: String?,
  @Json(name = "city")
  val city: String?,
  @Json(name = "state")
  val stateCode: String?,
  @Json(name = "country_of_birth")
  val birthCountry: String?,
  @Json(name = "employment")
  val employment: UserEmploymentResponse?,
  @Json(name = "citizenship")
  val citizenship: String?
)
