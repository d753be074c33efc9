/*
 * Converts the update-user-progress request body to and from a JSON object with a single
 * current_screen key. fromJson scans the object, keeps the string found under that key, and builds
 * the body only after the closing brace. toJson writes the same key back. Both directions use one
 * shared String adapter taken from the Moshi instance.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserProgressBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserProgressBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_screen")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentScreen")

  override fun fromJson(reader: JsonReader): UpdateUserProgressBody {
    var currentScreen: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once, while a missing key fails only after the whole object
          // has been read. A repeated key keeps its last value.
          currentScreen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentScreen",
              "current_screen", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserProgressBody(
        currentScreen = currentScreen ?: throw Util.missingProperty("currentScreen",
            "current_screen", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateUserProgressBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_screen")
    stringAdapter.toJson(writer, value.currentScreen)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateUserProgressBody").append(')') }
}
