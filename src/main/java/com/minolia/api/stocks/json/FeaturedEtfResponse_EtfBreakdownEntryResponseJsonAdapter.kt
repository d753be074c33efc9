/*
 * Converts one ETF breakdown entry between a JSON object with the keys label and weight_percentage
 * and a FeaturedEtfResponse.EtfBreakdownEntryResponse. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It builds the result only after the whole object has
 * been consumed. toJson writes both keys back in a fixed order. Both fields are required, so an
 * explicit JSON null and an absent key each raise an error.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeaturedEtfResponse_EtfBreakdownEntryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturedEtfResponse.EtfBreakdownEntryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "weight_percentage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "weightPercentage")

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("FeaturedEtfResponse.EtfBreakdownEntryResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): FeaturedEtfResponse.EtfBreakdownEntryResponse {
    var label: String? = null
    var weightPercentage: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key, so the branch
      // numbers must follow the order in Options.of. For
      // {"label":"Tech","weight_percentage":12.5,"x":1}, the key x is skipped and the result is
      // label Tech with weight 12.5.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> weightPercentage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "weightPercentage", "weight_percentage", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeaturedEtfResponse.EtfBreakdownEntryResponse(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        weightPercentage = weightPercentage ?: throw Util.missingProperty("weightPercentage",
            "weight_percentage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeaturedEtfResponse.EtfBreakdownEntryResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("label")
      stringAdapter.toJson(writer, value.label)
      writer.name("weight_percentage")
      floatAdapter.toJson(writer, value.weightPercentage)
      writer.endObject()
    }
}
