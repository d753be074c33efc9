/*
 * A Moshi adapter that reads and writes ForgotPasswordRequestBody as a one-key JSON object.
 * fromJson rejects a null or missing "email" and ignores other keys; toJson writes only that key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForgotPasswordRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordRequestBody>() {
  /**
   * With a single entry, selectName yields 0 for "email" and -1 for anything else; in
   * {"email":"x","lang":"en"} the second key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): ForgotPasswordRequestBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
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
    // Rejects an object with no "email" key at all, such as {}; the null check inside the loop
    // covers {"email":null}.
    if (email == null) {
      throw Util.missingProperty("email", "email", reader)
    }
    return ForgotPasswordRequestBody(
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact result length: 21 prefix characters, 25 for the name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordRequestBody").append(')')
    }
}
