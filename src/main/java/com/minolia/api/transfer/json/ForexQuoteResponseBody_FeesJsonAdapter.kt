/*
 * Converts the fees block of a forex quote response between JSON and ForexQuoteResponseBody.Fees.
 * Both keys are optional: fromJson leaves absent ones null, skips unknown keys and never raises a
 * missing-property error. toJson writes trading_w8bem and then trading_instant_funding.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [ForexQuoteResponseBody.Fees].
 */
class ForexQuoteResponseBody_FeesJsonAdapter(moshi: Moshi) :
  JsonAdapter<ForexQuoteResponseBody.Fees>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "trading_w8bem",
    "trading_instant_funding"
  )

  /**
   * One CurrencyAmountBody adapter serves both fee fields; neither read is followed by a null
   * check, so any null it returns is stored as is.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
    moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "tradingW8bem")

  override fun fromJson(reader: JsonReader): ForexQuoteResponseBody.Fees {
    var tradingW8bem: CurrencyAmountBody? = null
    var tradingInstantFunding: CurrencyAmountBody? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tradingW8bem = currencyAmountBodyAdapter.fromJson(reader)
        1 -> tradingInstantFunding = currencyAmountBodyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object yields Fees with both amounts null; a repeated key keeps its last value.
    return ForexQuoteResponseBody.Fees(tradingW8bem, tradingInstantFunding)
  }

  override fun toJson(writer: JsonWriter, value: ForexQuoteResponseBody.Fees?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trading_w8bem")
    currencyAmountBodyAdapter.toJson(writer, value.tradingW8bem)
    writer.name("trading_instant_funding")
    currencyAmountBodyAdapter.toJson(writer, value.tradingInstantFunding)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForexQuoteResponseBody.Fees)"
}
