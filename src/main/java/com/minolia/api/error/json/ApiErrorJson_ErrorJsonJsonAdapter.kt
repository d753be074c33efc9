/*
 * Converts one ErrorJson between JSON and Kotlin by matching "code" and "display_message" against
 * an option table and reading both through one nullable String adapter. Neither field is required,
 * so an empty object {} yields an ErrorJson with both properties null, and unknown keys are
 * skipped.
 */
package com.minolia.api.error.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorJson_ErrorJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiErrorJson.ErrorJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "display_message")

  /**
   * Shared by both fields; its nullable type lets a JSON null pass through instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(), "code")

  override fun fromJson(reader: JsonReader): ApiErrorJson.ErrorJson {
    var code: String? = null
    var displayMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> displayMessage = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiErrorJson.ErrorJson(
        code = code,
        message = displayMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiErrorJson.ErrorJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("display_message")
    // The Kotlin property is named message but is written back under "display_message", matching
    // the read side.
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiErrorJson.ErrorJson").append(')')
  }
}
