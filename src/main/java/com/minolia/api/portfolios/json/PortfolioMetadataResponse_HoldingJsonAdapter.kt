/*
 * Reads and writes one holding object with a float target and a string description, the element
 * type of the holdings list in PortfolioMetadataResponse. Both keys are required, and unknown keys
 * are skipped.
 */
package com.minolia.api.portfolios.json

import com.minolia.api.portfolios.json.PortfolioMetadataResponse.Holding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PortfolioMetadataResponse_HoldingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Holding>() {
  /**
   * Index 0 is target and index 1 is description in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "description")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): Holding {
    var target: Float? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null fails while the value is read, and an absent key fails here. For example,
    // {"target": 1.5} with no description throws the missing-property error for description.
    return Holding(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Holding?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    floatAdapter.toJson(writer, value_.target)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * Capacity 55 is the exact length of the built text: 21 for the prefix, 33 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PortfolioMetadataResponse.Holding").append(')')
  }
}
