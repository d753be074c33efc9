/*
 * Converts ReportTypeResponseBody to and from a JSON object whose single optional key, type, maps
 * to a nullable string. Unlike the required-field adapters, it never raises a missing or
 * null-field error.
 */
package com.minolia.api.userreports.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportTypeResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReportTypeResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  /**
   * Declared as String?, so a JSON null for type passes through as null instead of failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): ReportTypeResponseBody {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check, so an absent key and an explicit null both leave type null,
          // and a later duplicate, even a null one, replaces an earlier value.
          type = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportTypeResponseBody(
        type = type
        )
  }

  public override fun toJson(writer: JsonWriter, value: ReportTypeResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // A null type is written as a JSON null, and whether the key then appears depends on the
    // writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 prefix characters, 22 of type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ReportTypeResponseBody").append(')') }
}
