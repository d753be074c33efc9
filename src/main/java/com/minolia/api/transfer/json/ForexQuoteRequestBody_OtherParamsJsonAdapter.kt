/*
 * Converts the optional trading flags of a forex quote request between JSON and
 * ForexQuoteRequestBody.OtherParams. fromJson reads is_trading_funding and
 * is_trading_instant_funding into nullable Booleans and skips unknown keys. It builds the object
 * with no required-field checks, so an empty object gives two nulls. toJson writes both keys in
 * the same order.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [ForexQuoteRequestBody.OtherParams].
 */
class ForexQuoteRequestBody_OtherParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<ForexQuoteRequestBody.OtherParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "is_trading_funding",
    "is_trading_instant_funding"
  )

  /**
   * Uses the boxed Boolean type so that a JSON null, or a null property when writing, is handled
   * as null instead of failing; one adapter serves both fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTradingFunding")

  override fun fromJson(reader: JsonReader): ForexQuoteRequestBody.OtherParams {
    var isTradingFunding: Boolean? = null
    var isTradingInstantFunding: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isTradingFunding = booleanAdapter.fromJson(reader)
        1 -> isTradingInstantFunding = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key repeated in the input keeps its last value, and an absent key stays null.
    return ForexQuoteRequestBody.OtherParams(isTradingFunding, isTradingInstantFunding)
  }

  override fun toJson(writer: JsonWriter, value: ForexQuoteRequestBody.OtherParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_trading_funding")
    booleanAdapter.toJson(writer, value.isTradingFunding)
    writer.name("is_trading_instant_funding")
    booleanAdapter.toJson(writer, value.isTradingInstantFunding)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForexQuoteRequestBody.OtherParams)"
}
