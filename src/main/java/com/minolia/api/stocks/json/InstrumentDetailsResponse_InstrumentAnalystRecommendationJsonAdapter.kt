/*
 * Converts InstrumentDetailsResponse.InstrumentAnalystRecommendation to and from a JSON object
 * with the single required key recommendation. Unknown keys are skipped, and a null value is
 * refused on write.
 */
package com.minolia.api.stocks.json

import com.minolia.api.stocks.json.InstrumentDetailsResponse.InstrumentAnalystRecommendation
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstrumentDetailsResponse_InstrumentAnalystRecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentAnalystRecommendation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommendation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recommendation")

  /**
   * The capacity of 79 equals the length of the returned string, so the builder never grows.
   */
  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("InstrumentDetailsResponse.InstrumentAnalystRecommendation")
      append(')')
    }

  override fun fromJson(reader: JsonReader): InstrumentAnalystRecommendation {
    var recommendation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only known key: for {"recommendation":"buy","note":1}, note is skipped and
      // the result holds buy. An explicit null throws at once, while an object without the key,
      // such as {}, throws through missingProperty after endObject.
      when (reader.selectName(options)) {
        0 -> recommendation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recommendation", "recommendation", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstrumentAnalystRecommendation(
        recommendation = recommendation ?: throw Util.missingProperty("recommendation", "recommendation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InstrumentAnalystRecommendation?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("recommendation")
      stringAdapter.toJson(writer, value.recommendation)
      writer.endObject()
    }
}
