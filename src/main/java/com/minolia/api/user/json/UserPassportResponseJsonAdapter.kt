/*
 * Converts UserPassportResponse to and from JSON with one nullable String adapter shared by all
 * six fields. Since every field is optional, fromJson only collects whatever known keys appear,
 * skips the rest and builds the object after closing it. toJson writes the six keys back in table
 * order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPassportResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPassportResponse>() {
  /**
   * Indices follow this order: last_name is 0 and expiry is 5, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_name", "middle_name",
      "first_name",
      "country", "passport_number", "expiry")

  /**
   * One nullable String adapter for all six fields; a JSON null gives a null field.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastName")

  /**
   * 42 is the exact length: 21 + 20 for "UserPassportResponse" + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserPassportResponse").append(')') }

  /**
   * A missing key leaves its field null and a repeated key keeps its last value, so reading never
   * fails for absent data.
   */
  override fun fromJson(reader: JsonReader): UserPassportResponse {
    var lastName: String? = null
    var middleName: String? = null
    var firstName: String? = null
    var country: String? = null
    var passportNumber: String? = null
    var expiry: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastName = stringAdapter.fromJson(reader)
        1 -> middleName = stringAdapter.fromJson(reader)
        2 -> firstName = stringAdapter.fromJson(reader)
        3 -> country = stringAdapter.fromJson(reader)
        4 -> passportNumber = stringAdapter.fromJson(reader)
        5 -> expiry = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserPassportResponse(
        lastName = lastName,
        middleName = middleName,
        firstName = firstName,
        country = country,
        passportNumber = passportNumber,
        expiry = expiry
    )
  }

  /**
   * Writes every key, null or not, in options order; a null value_ must be handled with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserPassportResponse?) {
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
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("passport_number")
    stringAdapter.toJson(writer, value_.passportNumber)
    writer.name("expiry")
    stringAdapter.toJson(writer, value_.expiry)
    writer.endObject()
  }
}
