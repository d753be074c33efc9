/*
 * Converts SignUpNewUserRequestBody to and from a JSON object with two required string keys, email
 * and password. fromJson reads the keys in whatever order they arrive and matches each against
 * options. It builds the body only after the object is closed, once both values are known. toJson
 * writes email then password through the same shared string adapter.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpNewUserRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpNewUserRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * The capacity 46 equals the label's exact length: 21 characters for the prefix, 24 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SignUpNewUserRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): SignUpNewUserRequestBody {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key fails immediately. If a key repeats, the later value
        // overwrites the earlier one.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
      }
    }
    reader.endObject()
    // A key that never appeared is reported here, after endObject, so the whole object has already
    // been consumed.
    return SignUpNewUserRequestBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpNewUserRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
