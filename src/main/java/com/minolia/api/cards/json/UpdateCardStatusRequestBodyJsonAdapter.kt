/*
 * Converts UpdateCardStatusRequestBody to and from a JSON object with one required string key,
 * status. fromJson consumes the whole object, unknown keys included, before it builds the result,
 * so the reader ends just past the closing brace.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCardStatusRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCardStatusRequestBody>() {
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val options: JsonReader.Options = JsonReader.Options.of("status")

  override fun fromJson(reader: JsonReader): UpdateCardStatusRequestBody {
    var status: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // options has only index 0, so every other key yields -1.
          0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return UpdateCardStatusRequestBody(
      status = status ?: throw Util.missingProperty("status", "status", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateCardStatusRequestBody?) {
    // A null value is rejected before beginObject, so nothing is written for it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 49 is 21 for the prefix, 27 for the type name and 1 for the bracket.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("UpdateCardStatusRequestBody").append(')')
  }
}
