/*
 * Reads and writes UpdateAttributionIdRequestBody as a JSON object whose single required key,
 * attribution_id, holds a string decoded by the String adapter from Moshi.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateAttributionIdRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAttributionIdRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attribution_id")

  private val attributionIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "attributionId")

  override fun fromJson(reader: JsonReader): UpdateAttributionIdRequestBody {
    var attributionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only attribution_id maps to 0, and any other key gives -1 and is skipped with its value.
      when (reader.selectName(options)) {
        0 -> {
          // Null is rejected on sight, and repeats overwrite, so the last attribution_id in the
          // object is the one used.
          attributionId = attributionIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributionId", "attribution_id", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence check comes only after endObject, so the key may appear anywhere in the object.
    return UpdateAttributionIdRequestBody(
        attributionId ?: throw Util.missingProperty("attributionId", "attribution_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateAttributionIdRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribution_id")
    attributionIdAdapter.toJson(writer, value.attributionId)
    writer.endObject()
  }

  /**
   * 66 is only the builder's starting capacity, and the result is
   * GeneratedJsonAdapter(UpdateAttributionIdRequestBody).
   */
  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("UpdateAttributionIdRequestBody")
    append(')')
  }
}
