/*
 * Maps a one-key JSON object {"password": ...} to UpdatePasswordRequestBody and back. fromJson
 * scans all keys, ignores unknown ones, and constructs the body only after endObject. toJson
 * rejects a null body and writes the single key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdatePasswordRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePasswordRequestBody>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun fromJson(reader: JsonReader): UpdatePasswordRequestBody  {
    var password: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null read for password fails immediately, and the error names both the property and
          // the JSON key.
          password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is consumed, so key order and extra keys do
    // not affect the result.
    return UpdatePasswordRequestBody(
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePasswordRequestBody?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    passwordAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePasswordRequestBody)"
}
