/*
 * Converts a monthly spend entry, made of a year, a month and a CurrencyAmountBody amount, to and
 * from JSON. fromJson gathers the three keys in any order and constructs the entry only after the
 * object closes, so a null or absent field ends parsing with an error. toJson writes the same
 * three keys in a fixed order.
 */
package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InsightsReportDataResponseBody_MonthlySpendResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody.MonthlySpendResponseBody>() {
  /**
   * Indices 0, 1 and 2 map to year, month and amount in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("year", "month", "amount")

  /**
   * One Int adapter reads and writes both year and month.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

  /**
   * Handles amount, and the fromJson branch below turns a null it returns into an error.
   */
  private val nullableCurrencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

  public override fun fromJson(reader: JsonReader):
      InsightsReportDataResponseBody.MonthlySpendResponseBody {
    var year: Int? = null
    var month: Int? = null
    var amount: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Neither value gets a range check, so a month of 0 or 13 reaches the constructor as
          // read.
          year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        }
        1 -> {
          month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month", reader)
        }
        2 -> {
          amount = nullableCurrencyAmountBodyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("amount", "amount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object missing both year and amount reports year.
    return InsightsReportDataResponseBody.MonthlySpendResponseBody(
        year = year ?: throw Util.missingProperty("year", "year", reader),
        month = month ?: throw Util.missingProperty("month", "month", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
  }

  public override
      fun toJson(writer: JsonWriter, value: InsightsReportDataResponseBody.MonthlySpendResponseBody?) {
    // Fails before writing anything, because a null entry has no object form here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys come out as year, month, amount regardless of input order.
    writer.name("year")
    intAdapter.toJson(writer, value.year)
    writer.name("month")
    intAdapter.toJson(writer, value.month)
    writer.name("amount")
    nullableCurrencyAmountBodyAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  /**
   * The capacity of 77 is 21 prefix characters, 55 of type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody.MonthlySpendResponseBody").append(')') }
}
