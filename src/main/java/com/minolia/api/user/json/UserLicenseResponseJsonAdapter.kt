/*
 * Converts UserLicenseResponse to and from JSON through one shared nullable String adapter for all
 * eight fields. Every field is optional, so fromJson never fails because a key is missing or null.
 * It collects values by options index, skips unknown keys and calls the constructor once the
 * object is closed. toJson writes the eight keys back in the same order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserLicenseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserLicenseResponse>() {
  /**
   * Position in this list is the when branch number: last_name is 0 and country_code is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_name", "middle_name",
      "first_name",
      "state", "license_number", "card_number", "expiry", "country_code")

  /**
   * Reused for every field; an explicit JSON null reads as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastName")

  /**
   * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "UserLicenseResponse" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserLicenseResponse").append(')') }

  /**
   * Fields absent from the JSON stay null, so {} decodes to a licence whose fields are all null; a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): UserLicenseResponse {
    var lastName: String? = null
    var middleName: String? = null
    var firstName: String? = null
    var state: String? = null
    var licenseNumber: String? = null
    var cardNumber: String? = null
    var expiry: String? = null
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastName = stringAdapter.fromJson(reader)
        1 -> middleName = stringAdapter.fromJson(reader)
        2 -> firstName = stringAdapter.fromJson(reader)
        3 -> state = stringAdapter.fromJson(reader)
        4 -> licenseNumber = stringAdapter.fromJson(reader)
        5 -> cardNumber = stringAdapter.fromJson(reader)
        6 -> expiry = stringAdapter.fromJson(reader)
        7 -> countryCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value are skipped so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLicenseResponse(
        lastName = lastName,
        middleName = middleName,
        firstName = firstName,
        state = state,
        licenseNumber = licenseNumber,
        cardNumber = cardNumber,
        expiry = expiry,
        countryCode = countryCode
    )
  }

  /**
   * All eight keys are written even for null fields, subject to the writer's serializeNulls
   * setting; a null value_ itself is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: UserLicenseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("middle_name")
    stringAdapter.toJson(writer, value_.middleName)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("license_number")
    stringAdapter.toJson(writer, value_.licenseNumber)
    writer.name("card_number")
    stringAdapter.toJson(writer, value_.cardNumber)
    writer.name("expiry")
    stringAdapter.toJson(writer, value_.expiry)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }
}
