/*
 * Converts UpcomingBillOccurrenceResponse to and from JSON, reading date with a String adapter and
 * amount with the CurrencyAmountBody adapter that Moshi supplies at construction. Both keys are
 * required. A JSON null throws through unexpectedNull while reading, and an absent key throws
 * through missingProperty after the object ends.
 */
package com.minolia.api.bills.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpcomingBillOccurrenceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpcomingBillOccurrenceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

  /**
   * This adapter is typed non-null, unlike the nullable one in BillGroupResponseJsonAdapter, and
   * fromJson rejects a null amount.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

  public override fun fromJson(reader: JsonReader): UpcomingBillOccurrenceResponse {
    var date: String? = null
    var amount: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        1 -> amount = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
      }
    }
    reader.endObject()
    return UpcomingBillOccurrenceResponse(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  /**
   * A null value throws rather than producing JSON null; otherwise date is written, then amount.
   */
  public override fun toJson(writer: JsonWriter, value_: UpcomingBillOccurrenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("amount")
    currencyAmountBodyAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * 52 is 21 prefix characters, 30 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpcomingBillOccurrenceResponse")
      append(')')
  }
}
