/*
 * Converts forex quote responses between JSON and ForexQuoteResponseBody. fromJson walks the
 * object once, stores each recognised key in a nullable local and skips unknown keys. After
 * endObject it checks that the five required values arrived, leaving fees optional. Both rates
 * share one primitive float adapter, source and destination share one CurrencyAmountBody adapter,
 * and fees is delegated to the Fees adapter that Moshi resolves. toJson writes all six keys in
 * declaration order.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ForexQuoteResponseBody].
 */
class ForexQuoteResponseBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ForexQuoteResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "quote_id",
    "rate",
    "inverse_rate",
    "source",
    "destination",
    "fees"
  )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "quoteId")

  private val floatAdapter: JsonAdapter<Float> =
    moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "rate")

  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
    moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "source")

  /**
   * Declared nullable because fees may be absent; Moshi resolves this to the adapter for the
   * nested Fees class.
   */
  private val feesAdapter: JsonAdapter<ForexQuoteResponseBody.Fees?> =
    moshi.adapter(ForexQuoteResponseBody.Fees::class.java, emptySet(), "fees")

  override fun fromJson(reader: JsonReader): ForexQuoteResponseBody {
    var quoteId: String? = null
    var rate: Float? = null
    var inverseRate: Float? = null
    var source: CurrencyAmountBody? = null
    var destination: CurrencyAmountBody? = null
    var fees: ForexQuoteResponseBody.Fees? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required string or amount key fails immediately with both
        // the Kotlin and JSON names, before the rest of the object is read.
        0 -> quoteId = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("quoteId", "quote_id", reader)
        1 -> rate = floatAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("rate", "rate", reader)
        2 -> inverseRate = floatAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("inverseRate", "inverse_rate", reader)
        3 -> source = currencyAmountBodyAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("source", "source", reader)
        4 -> destination = currencyAmountBodyAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("destination", "destination", reader)
        // No null check here: an absent fees key leaves fees null and passes straight to the
        // constructor.
        5 -> fees = feesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing keys are reported only here, in argument order. For {"quote_id":"q","rate":1.5}, the
    // loop ends with inverseRate null, so missingProperty names inverse_rate even though source
    // and destination are also absent.
    return ForexQuoteResponseBody(
      quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
      rate ?: throw Util.missingProperty("rate", "rate", reader),
      inverseRate ?: throw Util.missingProperty("inverseRate", "inverse_rate", reader),
      source ?: throw Util.missingProperty("source", "source", reader),
      destination ?: throw Util.missingProperty("destination", "destination", reader),
      fees
    )
  }

  override fun toJson(writer: JsonWriter, value: ForexQuoteResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quote_id")
    stringAdapter.toJson(writer, value.quoteId)
    writer.name("rate")
    floatAdapter.toJson(writer, value.rate)
    writer.name("inverse_rate")
    floatAdapter.toJson(writer, value.inverseRate)
    writer.name("source")
    currencyAmountBodyAdapter.toJson(writer, value.source)
    writer.name("destination")
    currencyAmountBodyAdapter.toJson(writer, value.destination)
    writer.name("fees")
    feesAdapter.toJson(writer, value.fees)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForexQuoteResponseBody)"
}
