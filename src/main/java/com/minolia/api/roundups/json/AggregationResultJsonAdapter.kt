/*
 * Converts AggregationResult to and from a JSON object holding only amount__sum; other keys are
 * skipped, and a missing or null amount gives a null field rather than an error.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.minolia.api.common.json.CurrencyAmountBody

class AggregationResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregationResult>() {
  /**
   * Index 0 from selectName means amount__sum; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount__sum")

  private val amountAdapter: JsonAdapter<CurrencyAmountBody?> =
      moshi.adapter<CurrencyAmountBody?>(CurrencyAmountBody::class.java, emptySet(), "amount")

  /**
   * Builder capacity 39 equals 21 prefix characters, 17 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AggregationResult").append(')') }

  public override fun fromJson(reader: JsonReader): AggregationResult {
    var amount: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AggregationResult(
        amount = amount
    )
  }

  /**
   * Writes the amount__sum name on every call, even when the amount is null.
   */
  public override fun toJson(writer: JsonWriter, value_: AggregationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount__sum")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
