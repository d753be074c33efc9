/*
 * Reads and writes ApiErrorJson by walking the object's names through a single-entry option table
 * and handing the "errors" array to a list adapter that Moshi builds for ErrorJson elements. The
 * errors list is required: a JSON null or an absent key both throw.
 */
package com.minolia.api.error.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiErrorJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorJson>() {
  /**
   * Index 0 maps to "errors"; any other name yields -1 and is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val errorsAdapter: JsonAdapter<List<ApiErrorJson.ErrorJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiErrorJson.ErrorJson::class.java),
      setOf(), "errors")

  override fun fromJson(reader: JsonReader): ApiErrorJson {
    var errors: List<ApiErrorJson.ErrorJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "errors" key overwrites the earlier list.
        0 -> errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiErrorJson(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiErrorJson?) {
    // Writing a null root is refused here; nullSafe() is the wrapper for that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiErrorJson").append(')')
  }
}
