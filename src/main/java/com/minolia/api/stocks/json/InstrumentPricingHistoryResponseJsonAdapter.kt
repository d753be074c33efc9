/*
 * Maps the pricing-history JSON object to InstrumentPricingHistoryResponse and back, with one
 * shared String adapter handling all five properties. Unlike the fundamentals adapter, every field
 * here is required. fromJson fails on an explicit null as soon as that value is read, and on an
 * absent key only after the whole object has been consumed.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstrumentPricingHistoryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<InstrumentPricingHistoryResponse>() {
  /**
   * Index order must match the when branches in fromJson. The JSON key compression feeds the
   * granularity property, and date_start and date_end feed start and end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instrument_id", "compression",
      "date_start", "date_end", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "instrumentId")

  override fun fromJson(reader: JsonReader): InstrumentPricingHistoryResponse {
    var instrumentId: String? = null
    var granularity: String? = null
    var start: String? = null
    var end: String? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null makes the String adapter return null, which becomes an immediate error
        // naming both the Kotlin property and the JSON key.
        0 -> instrumentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentId",
            "instrument_id", reader)
        1 -> granularity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("granularity",
            "compression", reader)
        2 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
            "date_start", reader)
        3 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end",
            "date_end", reader)
        4 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected here, so an object lacking instrument_id throws a missing-property
    // error only after endObject has run.
    return InstrumentPricingHistoryResponse(
        instrumentId = instrumentId ?: throw Util.missingProperty("instrumentId", "instrument_id",
            reader),
        granularity = granularity ?: throw Util.missingProperty("granularity", "compression",
            reader),
        start = start ?: throw Util.missingProperty("start", "date_start", reader),
        end = end ?: throw Util.missingProperty("end", "date_end", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, instrumentPricingHistoryResponse:
      InstrumentPricingHistoryResponse?): Unit {
    if (instrumentPricingHistoryResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instrument_id")
    stringAdapter.toJson(writer, instrumentPricingHistoryResponse.instrumentId)
    writer.name("compression")
    stringAdapter.toJson(writer, instrumentPricingHistoryResponse.granularity)
    writer.name("date_start")
    stringAdapter.toJson(writer, instrumentPricingHistoryResponse.start)
    writer.name("date_end")
    stringAdapter.toJson(writer, instrumentPricingHistoryResponse.end)
    writer.name("data")
    stringAdapter.toJson(writer, instrumentPricingHistoryResponse.data)
    writer.endObject()
  }

  /**
   * 54 is the exact result length: 21 for GeneratedJsonAdapter(, 32 for
   * InstrumentPricingHistoryResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InstrumentPricingHistoryResponse").append(')')
    }
}
