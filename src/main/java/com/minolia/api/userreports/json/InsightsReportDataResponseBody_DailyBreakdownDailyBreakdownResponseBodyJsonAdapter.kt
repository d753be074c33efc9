/*
 * Converts a weekly breakdown object to and from
 * InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody, with each of the seven
 * weekday keys holding a CurrencyAmountBody. fromJson puts each day into its own local slot as
 * keys arrive in any order, and it builds the result only after the closing brace, so every day
 * must appear and be non-null. toJson writes all seven days in a fixed Monday-to-Sunday order
 * through the same delegate adapter. Keys outside the seven names are skipped on read.
 */
package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Takes a Moshi instance only to look up the delegate adapter and holds no per-call state, so each
 * fromJson or toJson call starts fresh.
 */
internal class InsightsReportDataResponseBody_DailyBreakdownDailyBreakdownResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody>() {
  /**
   * The position of each name fixes the index selectName returns: 0 is monday and 6 is sunday,
   * matching the when branches below, so reordering this list without the branches would put
   * values under the wrong day.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monday", "tuesday", "wednesday",
      "thursday", "friday", "saturday", "sunday")

  /**
   * One CurrencyAmountBody adapter serves all seven days, and the "monday" argument only names the
   * property for the lookup.
   */
  private val currencyAmountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "monday")

  public override fun fromJson(reader: JsonReader):
      InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody {
    // A slot stays null until its key is read, and a day that appears twice keeps the later value.
    var monday: CurrencyAmountBody? = null
    var tuesday: CurrencyAmountBody? = null
    var wednesday: CurrencyAmountBody? = null
    var thursday: CurrencyAmountBody? = null
    var friday: CurrencyAmountBody? = null
    var saturday: CurrencyAmountBody? = null
    var sunday: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a name
      // not in the list, such as "holiday".
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a day fails here at once, with an error naming the property and the
          // reader's path, instead of reaching the missing-property check.
          monday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monday",
              "monday", reader)
        }
        1 -> {
          tuesday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tuesday",
              "tuesday", reader)
        }
        2 -> {
          wednesday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wednesday",
              "wednesday", reader)
        }
        3 -> {
          thursday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thursday",
              "thursday", reader)
        }
        4 -> {
          friday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friday", "friday",
              reader)
        }
        5 -> {
          saturday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saturday",
              "saturday", reader)
        }
        6 -> {
          sunday = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunday", "sunday",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next loop pass would read the
          // unknown value as if it were a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for whatever encloses it.
    reader.endObject()
    // A day still null here never appeared in the input, so construction throws a missing-property
    // error. For example, an object with monday to saturday only fails on sunday.
    return InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody(
        monday = monday ?: throw Util.missingProperty("monday", "monday", reader),
        tuesday = tuesday ?: throw Util.missingProperty("tuesday", "tuesday", reader),
        wednesday = wednesday ?: throw Util.missingProperty("wednesday", "wednesday", reader),
        thursday = thursday ?: throw Util.missingProperty("thursday", "thursday", reader),
        friday = friday ?: throw Util.missingProperty("friday", "friday", reader),
        saturday = saturday ?: throw Util.missingProperty("saturday", "saturday", reader),
        sunday = sunday ?: throw Util.missingProperty("sunday", "sunday", reader)
        )
  }

  public override fun toJson(writer: JsonWriter,
      value: InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody?) {
    // A null value cannot be written as an object, so the method fails before any output and
    // leaves the writer untouched.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys always come out in this order whatever order they were read in, so a round trip can
    // reorder keys but keeps every value.
    writer.name("monday")
    currencyAmountAdapter.toJson(writer, value.monday)
    writer.name("tuesday")
    currencyAmountAdapter.toJson(writer, value.tuesday)
    writer.name("wednesday")
    currencyAmountAdapter.toJson(writer, value.wednesday)
    writer.name("thursday")
    currencyAmountAdapter.toJson(writer, value.thursday)
    writer.name("friday")
    currencyAmountAdapter.toJson(writer, value.friday)
    writer.name("saturday")
    currencyAmountAdapter.toJson(writer, value.saturday)
    writer.name("sunday")
    currencyAmountAdapter.toJson(writer, value.sunday)
    writer.endObject()
  }

  /**
   * The capacity of 93 is the exact length: 21 characters of prefix, 71 of type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody").append(')') }
}
