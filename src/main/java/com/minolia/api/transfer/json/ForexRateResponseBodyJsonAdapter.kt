/*
 * Converts rate responses between JSON and ForexRateResponseBody. fromJson reads rate and
 * inverse_rate into nullable Floats, skips other keys, and requires both once the object closes.
 * toJson writes the two keys in that order.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ForexRateResponseBody].
 */
class ForexRateResponseBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ForexRateResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rate", "inverse_rate")

  /**
   * Bound to the primitive float type and shared by both fields.
   */
  private val floatAdapter: JsonAdapter<Float> =
    moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "rate")

  override fun fromJson(reader: JsonReader): ForexRateResponseBody {
    var rate: Float? = null
    var inverseRate: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites the earlier value.
        0 -> rate = floatAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("rate", "rate", reader)
        1 -> inverseRate = floatAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("inverseRate", "inverse_rate", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only after the whole object is consumed. With {"rate":0.9} alone,
    // rate passes and missingProperty names inverse_rate.
    return ForexRateResponseBody(
      rate ?: throw Util.missingProperty("rate", "rate", reader),
      inverseRate ?: throw Util.missingProperty("inverseRate", "inverse_rate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ForexRateResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    floatAdapter.toJson(writer, value.rate)
    writer.name("inverse_rate")
    floatAdapter.toJson(writer, value.inverseRate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForexRateResponseBody)"
}
