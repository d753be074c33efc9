/*
 * A Moshi adapter that maps the Kotlin property emailAddress to the JSON key "email". Errors from
 * fromJson carry both names, and other keys are ignored.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestEmailVerificationRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestEmailVerificationRequestBody>() {
  /**
   * The options use the JSON key, not the Kotlin property name, so a payload keyed "emailAddress"
   * is skipped as unknown and then fails as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "emailAddress")

  override fun fromJson(reader: JsonReader): RequestEmailVerificationRequestBody {
    var emailAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          emailAddress = stringAdapter.fromJson(reader)
          // Rejects {"email":null} immediately, before the rest of the object is read.
          if (emailAddress == null) {
            throw Util.unexpectedNull("emailAddress", "email", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Rejects payloads with no "email" key, such as {}.
    if (emailAddress == null) {
      throw Util.missingProperty("emailAddress", "email", reader)
    }
    return RequestEmailVerificationRequestBody(
        emailAddress = emailAddress
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestEmailVerificationRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.endObject()
  }

  /**
   * The capacity of 57 is the exact result length: 21 prefix characters, 35 for the name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RequestEmailVerificationRequestBody").append(')')
    }
}
